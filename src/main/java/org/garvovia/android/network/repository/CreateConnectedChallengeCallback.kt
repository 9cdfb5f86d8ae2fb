/*
 * Reports a create-connected-challenge request through Resource states on the LiveData it
 * receives: the loading flag is cleared, then the body is posted as success or an error is posted.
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
 * Callback for create connected challenge request.
 */
internal class CreateConnectedChallengeCallback(
    private val data: MutableLiveData<Resource<CreateChallengeResponse?>>
) : Callback<CreateChallengeResponse> {

    /**
     * No HTTP code exists here, so Resource.error gets only the message and null data.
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
        // Any status from 200 to 299 counts as success; other codes go to the error branch.
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // A 400 reply posts the message parsed from the error body, or "Error", with code 400.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
