/*
 * Extends BaseResponse with a data list of CountriesResponse entries, mapped by Gson from key
 * data.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

import java.util.ArrayList

data class TopCountriesContributorResponse(
        @SerializedName("data") var data: ArrayList<CountriesResponse>
) : BaseResponse()
