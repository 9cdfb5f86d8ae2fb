/*
 * Turns a participate-in-challenge reply into Resource values on the LiveData it was built with.
 * It sets loading(false) first, then either success with the body or an error carrying the parsed
 * message and HTTP code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.ParticipateInChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParticipateInChallengeCallback(private val data: MutableLiveData<Resource<ParticipateInChallengeResponse?>>) : Callback<ParticipateInChallengeResponse> {
    override fun onResponse(
            call: Call<ParticipateInChallengeResponse>,
            response: Response<ParticipateInChallengeResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // A successful reply with an empty body makes the !! throw.
            data.value = Resource.success(response.body()!!)
        } else {
            val error = ErrorUtils.parseError(response)
            val errorMessage = error.message
            data.value = Resource.error(errorMessage ?: "Error", null, response.code())
        }
    }

    override fun onFailure(call: Call<ParticipateInChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        // No status code is available here, and a Throwable without a message yields the text
        // "null".
        data.value = Resource.error(t.message.toString(), null)
    }

}
