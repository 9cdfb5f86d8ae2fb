/*
 * One country's rank and litter count, keyed by country code.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * As in Contributors, isLoader defaults to false and has no JSON name of its own.
 */
data class CountriesResponse(
        @SerializedName("litters")
        var litters: Int = 0,
        @SerializedName("countryCode")
        val countryCode: String = "",
        @SerializedName("rank")
        val rank: Int = 0,
        @SerializedName("country")
        val country: String = "",
        val isLoader:Boolean=false
)
