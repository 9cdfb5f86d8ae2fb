/*
 * Turns the reply to a create-local-challenge request into Resource states on the caller's
 * LiveData: the loading flag is cleared first, and then the body is posted as success or an error
 * is posted.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.CreateChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for create local challenge request.
 */
internal class CreateLocalChallengeCallback(
    private val data: MutableLiveData<Resource<CreateChallengeResponse?>>
) : Callback<CreateChallengeResponse> {

    /**
     * This error has no HTTP code because no response arrived; only the message is passed.
     */
    override fun onFailure(call: Call<CreateChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<CreateChallengeResponse>,
        response: Response<CreateChallengeResponse>
    ) {
        data.value = Resource.loading(false)
        // isSuccessful is true only for 2xx status codes, so a 3xx or 4xx reply is treated as an
        // error.
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // A 500 reply posts the parsed message, or "Error" when it is null, with code 500.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
