/*
 * Turns the outcome of a Retrofit call for campaigns of one challenge into Resource states on the
 * LiveData it was given, which the caller observes; each outcome first posts loading(false), then
 * posts a success with the body or an error.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.CampaignListingMainReponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for fetching campaigns by challenge id.
 */
class ActionFetchCampaignsByChallengeIdCallback(
    private val data: MutableLiveData<Resource<CampaignListingMainReponse?>>
) : Callback<CampaignListingMainReponse> {

    /**
     * A network or conversion failure carries no HTTP code, and a Throwable without a message
     * posts the text "null".
     */
    override fun onFailure(call: Call<CampaignListingMainReponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<CampaignListingMainReponse>,
        response: Response<CampaignListingMainReponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // For a 404, the message parsed from the error body is posted, or "Error" when it has
            // none, together with 404.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }

}
