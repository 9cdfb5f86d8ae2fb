/*
 * Relays the outcome of an account availability request into a LiveData of
 * Resource<MessageResponse> that the caller supplies and observes. Every Retrofit outcome first
 * sets loading(false), then a success or an error state.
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

class AccountAvailabilityCheckCallback(private val data: MutableLiveData<Resource<MessageResponse>>) :
    Callback<MessageResponse> {
    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        // Loading is cleared before the error is set. setValue dispatches immediately, so active
        // observers receive both states in that order and can end any progress display.
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<MessageResponse>,
        response: Response<MessageResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
