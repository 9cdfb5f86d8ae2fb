/*
 * Delivers an update-challenge reply to the given LiveData: loading(false), then success or an
 * error with the parsed message and HTTP code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.CreateChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateChallengeCallback(private val data: MutableLiveData<Resource<CreateChallengeResponse?>>) : Callback<CreateChallengeResponse> {
    override fun onResponse(call: Call<CreateChallengeResponse>, response: Response<CreateChallengeResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // Unlike the other callbacks, an empty successful body is skipped, so observers are
            // left with loading(false) and no success value.
            response.body()?.let { data.value = Resource.success(it) }
        } else {
            val error = ErrorUtils.parseError(response)
            val errorMessage = error.message
            data.value = Resource.error(errorMessage ?: "Error", null, response.code())
        }
    }

    override fun onFailure(call: Call<CreateChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        // Network failure or cancellation lands here with no status code.
        data.value = Resource.error(t.message.toString(), null)
    }
}
