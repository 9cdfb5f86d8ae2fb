/*
 * Feeds the result of a campaign-listing request into a Resource LiveData owned by the caller: the
 * loading flag is cleared first, then a success with the response body or an error is posted.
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
 * Callback for fetching campaigns.
 */
class ActionFetchCampaignsCallback(
    private val data: MutableLiveData<Resource<CampaignListingMainReponse?>>
) : Callback<CampaignListingMainReponse> {

    /**
     * The two posts run back to back, so an active observer sees loading(false) and then the
     * error, each as its own change.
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
        // isSuccessful holds for status codes 200 to 299; anything else goes to the error branch.
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }

}
