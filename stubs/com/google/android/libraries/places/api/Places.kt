// Stands in for the Places SDK entry point (com.google.android.libraries.places, no usable version served; the real
// one needs the network and an API key). Its client answers from the device's Geocoder only: where no geocoder is
// present, searches give no predictions.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun initialize(context: Context, apiKey: String) {
        initialized = true
    }

    fun createClient(context: Context): PlacesClient {
        check(initialized) { "Places must be initialized first" }
        return PlacesClient(context.applicationContext)
    }
}
