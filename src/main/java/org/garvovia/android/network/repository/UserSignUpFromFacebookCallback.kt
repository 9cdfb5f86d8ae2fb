/*
 * Maps the result of signing up through Facebook onto the supplied LiveData as
 * Resource<SignUpResponse>, clearing loading and then setting success or error.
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

class UserSignUpFromFacebookCallback(private val data: MutableLiveData<Resource<SignUpResponse>>) :
    Callback<SignUpResponse> {
    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        // The data is null because a failed call yields no response body; t.message may itself be
        // null.
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<SignUpResponse>,
        response: Response<SignUpResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            // A 422 reply, for example, becomes an error with the parsed message, or "Error" if
            // there is none, and code 422.
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
