/*
 * Reports a request that associates campaigns with a challenge through a Resource LiveData given
 * by the caller. Each outcome clears the loading state, then posts the whole response body as
 * success or an error with a message and, for HTTP errors, the status code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.AssociateCampaignsToChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for associate campaigns to challenge.
 */
internal class AssociateCampaignsToChallengeCallback(
    private val data: MutableLiveData<Resource<AssociateCampaignsToChallengeResponse?>>
) : Callback<AssociateCampaignsToChallengeResponse> {

    /**
     * Resource.error is passed null data here and no code, unlike the HTTP error branch.
     */
    override fun onFailure(call: Call<AssociateCampaignsToChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<AssociateCampaignsToChallengeResponse>,
        response: Response<AssociateCampaignsToChallengeResponse>
    ) {
        // This is set before the result so an observer that reacts to loading stops it even when
        // the result is an error.
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // A 401 reply, for example, posts the message from the parsed error body, or "Error",
            // with code 401.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
