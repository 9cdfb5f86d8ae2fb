/*
 * Turns the Retrofit result of an anonymous sign-up into Resource<SignUpResponse> states on the
 * injected LiveData, which the caller owns and observes. Transport failures and non-2xx replies
 * both end as error states.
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

class AnonymousUserSignUpCallback(private val data: MutableLiveData<Resource<SignUpResponse>>) :
    Callback<SignUpResponse> {
    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<SignUpResponse>,
        response: Response<SignUpResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // isSuccessful is true for codes 200 to 299. The !! requires a body here and throws on
            // an empty one, so no success state is set in that case.
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
