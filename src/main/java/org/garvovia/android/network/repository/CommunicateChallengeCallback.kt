/*
 * Sends the outcome of a communicate-challenge request to the caller's Resource LiveData. Each
 * outcome posts loading(false) first and then either the response body as success or an error with
 * a message.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.CommunicateChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for communicate challenge request.
 */
internal class CommunicateChallengeCallback(
    private val data: MutableLiveData<Resource<CommunicateChallengeResponse?>>
) : Callback<CommunicateChallengeResponse> {

    /**
     * A failure with no message posts "null" as its text, and no status code is attached.
     */
    override fun onFailure(call: Call<CommunicateChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<CommunicateChallengeResponse>,
        response: Response<CommunicateChallengeResponse>
    ) {
        // Set before the result, so observers see the loading state end even when an error
        // follows.
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // A 422 reply, for example, posts the parsed message, or "Error" when null, with 422.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
