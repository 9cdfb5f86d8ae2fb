/*
 * Turns an email sign-up reply into Resource<SignUpResponse> states on the caller's LiveData.
 * Network failures and HTTP errors share the error state, but only HTTP errors carry a status
 * code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserSignUpFromEmailCallback(private val data: MutableLiveData<Resource<SignUpResponse>>) :
    Callback<SignUpResponse> {
    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<SignUpResponse>,
        response: Response<SignUpResponse>
    ) {
        // Set before branching, so loading ends on every HTTP reply, whether it is a success or an
        // error.
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
