/*
 * Reports the outcome of a password PIN verification as Resource<MessageResponse> on the supplied
 * LiveData. A non-2xx reply lands in the error branch together with its HTTP code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPasswordPinVerificationCallback(private val data: MutableLiveData<Resource<MessageResponse>>) :
    Callback<MessageResponse> {
    /**
     * A network failure produces an error holding only the throwable's message, which may be null,
     * plus null data and no status code, unlike the HTTP error branch.
     */
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
