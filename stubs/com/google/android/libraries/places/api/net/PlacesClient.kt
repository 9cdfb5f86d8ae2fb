// Stands in for the Places SDK's client and requests (com.google.android.libraries.places, no usable version
// served). Predictions come from the device's Geocoder; a place id is the found point as "lat,lng".
package com.google.android.libraries.places.api.net

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import java.util.concurrent.Executors

class FindAutocompletePredictionsRequest private constructor(val query: String, val sessionToken: AutocompleteSessionToken?) {
    class Builder {
        private var query = ""
        private var token: AutocompleteSessionToken? = null

        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.token = token }

        fun setQuery(query: String?) = apply { this.query = query.orEmpty() }

        fun build() = FindAutocompletePredictionsRequest(query, token)
    }

    companion object {
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class PlacesClient internal constructor(private val context: Context) {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "places").apply { isDaemon = true } }

    @Suppress("DEPRECATION")
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        // The session token is unused here; the real client uses it to group a search's requests
        // into one billing session.
        if (request.query.isBlank() || !Geocoder.isPresent()) {
            return Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))
        }
        return geocode({ g, l -> g.getFromLocationName(request.query, 5, l) }, { it.getFromLocationName(request.query, 5) })
            .continueWith { task ->
                val found = task.result!!.filter { it.hasLatitude() && it.hasLongitude() }
                FindAutocompletePredictionsResponse(found.map { it.toPrediction() })
            }
    }

    @Suppress("DEPRECATION")
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        // placeFields is ignored: the place always carries its point and any address found, while
        // the real client returns only the fields asked for.
        val parts = request.placeId.split(",").mapNotNull { it.toDoubleOrNull() }
        if (parts.size != 2) return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "Unknown place id")))
        val latLng = LatLng(parts[0], parts[1])
        // With no geocoder the address stays null, where the real client would give the place's
        // address when ADDRESS is requested.
        if (!Geocoder.isPresent()) return Tasks.forResult(FetchPlaceResponse(Place(latLng, null)))
        return geocode(
            { g, l -> g.getFromLocation(latLng.latitude, latLng.longitude, 1, l) },
            { it.getFromLocation(latLng.latitude, latLng.longitude, 1) }
        ).continueWith { task ->
            FetchPlaceResponse(Place(latLng, task.result!!.firstOrNull()?.let { lines(it).joinToString(", ") }))
        }
    }

    /** Asks the Geocoder through its listener (API 33+) or, before that, on a worker thread. */
    private fun geocode(
        lookup: (Geocoder, Geocoder.GeocodeListener) -> Unit,
        legacy: (Geocoder) -> List<Address>?
    ): Task<List<Address>> {
        val source = TaskCompletionSource<List<Address>>()
        val geocoder = Geocoder(context)
        if (Build.VERSION.SDK_INT >= 33) {
            lookup(geocoder, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    source.trySetResult(addresses)
                }

                override fun onError(message: String?) {
                    source.trySetException(ApiException(Status(CommonStatusCodes.ERROR, message)))
                }
            })
        } else {
            worker.execute {
                try {
                    source.trySetResult(legacy(geocoder).orEmpty())
                } catch (e: Exception) {
                    source.trySetException(e)
                }
            }
        }
        return source.task
    }

    private fun lines(address: Address) = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }

    private fun Address.toPrediction(): AutocompletePrediction {
        val all = lines(this)
        val primary = featureName ?: all.firstOrNull().orEmpty()
        val secondary = all.joinToString(", ").removePrefix(primary).removePrefix(", ")
        return AutocompletePrediction("$latitude,$longitude", primary, secondary)
    }
}
