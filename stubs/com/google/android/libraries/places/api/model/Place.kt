// Stands in for the Places SDK's models (com.google.android.libraries.places, no usable version served).
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class Place(val latLng: LatLng?, val address: String?) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG }
}

class AutocompletePrediction(val placeId: String, private val primaryText: String, private val secondaryText: String) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString = styled(primaryText, style)

    fun getSecondaryText(style: CharacterStyle?): SpannableString = styled(secondaryText, style)

    private fun styled(text: String, style: CharacterStyle?) = SpannableString(text).apply {
        // The style covers the whole text here; the real prediction styles only the parts that
        // match the query.
        if (style != null) setSpan(CharacterStyle.wrap(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
