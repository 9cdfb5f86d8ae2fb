/*
 * Feeds the outcome of leaving a challenge into the caller's LiveData. The loading flag is
 * dropped, then either the response body as success or an error with the parsed message and HTTP
 * status is set.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.StopParticipateInChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnParticipateInChallengeCallback(private val data: MutableLiveData<Resource<StopParticipateInChallengeResponse?>>) : Callback<StopParticipateInChallengeResponse> {
    override fun onResponse(
            call: Call<StopParticipateInChallengeResponse>,
            response: Response<StopParticipateInChallengeResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error = ErrorUtils.parseError(response)
            val errorMessage = error.message
            data.value = Resource.error(errorMessage ?: "Error", null, response.code())
        }
    }

    override fun onFailure(call: Call<StopParticipateInChallengeResponse>, t: Throwable) {
        // Transport failures carry no status code, only the Throwable's message, and a Throwable
        // without a message gives the string "null".
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

}
