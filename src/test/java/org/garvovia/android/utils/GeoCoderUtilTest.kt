package org.garvovia.android.utils

import android.location.Address
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeoCoderUtilTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun geocoderAnswers(vararg addresses: Address) {
        shadowOf(Geocoder(context, Locale.getDefault())).setFromLocation(addresses.toList())
    }

    private fun address(locality: String?, countryCode: String?, countryName: String) =
        Address(Locale.getDefault()).apply {
            this.locality = locality
            this.countryCode = countryCode
            this.countryName = countryName
        }

    @Test
    fun reverseGeocodedPlaceIsCityAndCountry() {
        geocoderAnswers(address("Ghent", "BE", "Belgium"))
        assertEquals("Ghent, Belgium", GeoCoderUtil.getAddress(context, 51.05, 3.72, true))
    }

    @Test
    fun countryAloneWithoutLocalityAndNothingWithoutCountryCode() {
        geocoderAnswers(address(null, "BE", "Belgium"))
        assertEquals("Belgium", GeoCoderUtil.getAddress(context, 51.05, 3.72, false))
        geocoderAnswers(address(null, null, "Belgium"))
        assertEquals("", GeoCoderUtil.getAddress(context, 51.05, 3.72, false))
    }
}
