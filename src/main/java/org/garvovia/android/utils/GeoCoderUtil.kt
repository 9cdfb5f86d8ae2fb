/*
 * Turns a latitude and longitude into a short place label using the platform Geocoder, asking for
 * at most one match. The label is "city, country" when the match has a locality and just the
 * country otherwise. Place names come in the device's default locale. An empty match or an
 * IOException gives an empty string, since both fields start empty. The address-line text
 * assembled along the way is not part of the returned value.
 */
package org.garvovia.android.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import timber.log.Timber

object GeoCoderUtil {

    /**
     * This reverse geo-coding value is obtained from Geocoder's internal web services(Google API)
     * @param geoCoderInstance Geocoder
     * @param latitude for Geocoing
     * @param longitude for Geocoing
     */
    private fun reverseGeoCoderFromGoogleInternalAPI(
        geoCoderInstance: Geocoder,
        latitude: Double,
        longitude: Double
    ): List<Address>? {
        // Asks for at most one match. Null or empty when nothing matched or no geocoding service
        // is available.
        return geoCoderInstance.getFromLocation(latitude, longitude, 1)
    }
    /**
     * @param mContext Context of the activity
     * @param latitude latitude for geocoding
     * @param longitude longitude for geocoding
     * @return Address formatted string separated by comma
     */
    fun getAddress(
        mContext: Context,
        latitude: Double,
        longitude: Double,
        withoutLineBreak: Boolean?
    ): String {
        val strAdd: StringBuilder = StringBuilder()
        var city: String = ""
        var country: String = ""

        // Reads city and country when called, so each return sees what was assigned so far. For
        // example, "Lyon" and "France" give "Lyon, France", and "" with "France" gives "France".
        fun result(): String {
            return if (city.isNotEmpty()) {
                city + ", " + country
            } else {
                country
            }
        }

        try {
            val geoCoderInstance = Geocoder(mContext, Locale.getDefault())
            val addresses =
                reverseGeoCoderFromGoogleInternalAPI(geoCoderInstance, latitude, longitude)
            // With no match, neither field has been set, so this returns an empty string.
            if (addresses.isNullOrEmpty()) {
                return result()
            }
            val currentAddress = addresses[0]
            // The country name is taken only when a country code is present; otherwise country
            // stays empty.
            if (currentAddress.countryCode.isNullOrEmpty()) {
                country = ""
            } else {
                country = currentAddress.countryName
            }
            if (!currentAddress.locality.isNullOrEmpty()) {
                city = currentAddress.locality
            }
            val returnedAddress = currentAddress.maxAddressLineIndex
            // withoutLineBreak must not be null: the !! throws a NullPointerException, which the
            // IOException handler does not catch.
            if (!withoutLineBreak!!) {
                // maxAddressLineIndex is -1 when there are no address lines, so the inclusive loop
                // runs only for indexes 0 and up.
                if (returnedAddress != -1) {
                    for (i in 0..returnedAddress) {
                        if (i == returnedAddress)
                            strAdd.append(currentAddress.getAddressLine(i))
                        else
                            strAdd.append(currentAddress.getAddressLine(i)).append(", ")
                    }
                } else {
                    strAdd.append(currentAddress.locality).append("\n").append(currentAddress.countryName)
                }
            } else {
                if (returnedAddress != -1) {
                    for (i in 0..returnedAddress) {
                        if (i == returnedAddress)
                            strAdd.append(currentAddress.getAddressLine(i))
                        else {
                            strAdd.append(currentAddress.getAddressLine(i)).append(", ")
                            strAdd.append("\n")
                        }
                    }
                } else {
                    currentAddress.featureName
                    strAdd.append(currentAddress.locality)
                        .append(" ")
                        .append(currentAddress.countryName)
                }
            }

        } catch (e: IOException) {
            // Failures of the lookup are only logged, and the method then returns whatever city
            // and country hold.
            Timber.e(e)
        }
        return result()
    }
}
