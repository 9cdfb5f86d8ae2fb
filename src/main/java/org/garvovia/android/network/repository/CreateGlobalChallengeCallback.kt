/*
 * Passes the result of a create-global-challenge request to the caller as Resource values:
 * loading(false) is posted first, then a success with the response body or an error.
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
 * Callback for create global challenge request.
 */
internal class CreateGlobalChallengeCallback(
    private val data: MutableLiveData<Resource<CreateChallengeResponse?>>
) : Callback<CreateChallengeResponse> {

    /**
     * A Throwable whose message is null posts the text "null", and the error carries no status
     * code.
     */
    override fun onFailure(call: Call<CreateChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<CreateChallengeResponse>,
        response: Response<CreateChallengeResponse>
    ) {
        // Posted ahead of the result, so an active observer is told twice: the loading end, then
        // the outcome.
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // The status code is kept with the error, so a 409 reaches observers as 409.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
