/*
 * Relays the result of a password reset request as Resource<ForgotResponse> on the caller's
 * LiveData, clearing loading first and then setting success or error.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.ForgotResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPasswordResetCallback(private val data: MutableLiveData<Resource<ForgotResponse>>) :
    Callback<ForgotResponse> {
    override fun onFailure(call: Call<ForgotResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(call: Call<ForgotResponse>, response: Response<ForgotResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // A 2xx reply with no body makes !! throw here, so no success state follows
            // loading(false).
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            // Passing the code lets observers tell HTTP errors apart from network failures, which
            // set an error without one.
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
