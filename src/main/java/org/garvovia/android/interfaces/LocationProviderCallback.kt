/*
 * Location outcome callbacks. Implementers must handle handleLatestLocation, while every other
 * callback has an empty default and can be overridden as needed.
 */
package org.garvovia.android.interfaces

import org.garvovia.android.data.LocationModel

interface LocationProviderCallback {

    fun locationNotFound() {

    }

    fun noLocationStored(userLatestLocation: LocationModel) {

    }

    fun mockLocationError() {

    }

    fun locationCriteriaNotMatched(errorCode: Int, exception: Exception) {

    }

    fun handleLatestLocation(userLatestLocation: LocationModel)

    fun highAccuracyOptionStatus(locationSettingStatus: Boolean) {}
}
