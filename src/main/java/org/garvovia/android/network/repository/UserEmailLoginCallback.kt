/*
 * Converts the outcome of an email login into Resource<UserData> states on the caller's LiveData.
 * The whole UserData body becomes the success payload.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.UserData
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserEmailLoginCallback(private val data: MutableLiveData<Resource<UserData>>) :
    Callback<UserData> {
    override fun onFailure(call: Call<UserData>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<UserData>,
        response: Response<UserData>
    ) {
        // Loading is cleared first on every reply. With a 401, for instance, observers get
        // loading(false) and then an error carrying 401 and the parsed message or the fallback
        // "Error".
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
