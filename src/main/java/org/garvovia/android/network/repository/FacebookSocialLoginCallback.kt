/*
 * Feeds the result of a Facebook login call into a LiveData of Resource<UserData>, setting
 * loading(false) and then either success or error.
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

class FacebookSocialLoginCallback(private val data: MutableLiveData<Resource<UserData>>) :
    Callback<UserData> {
    /**
     * Retrofit calls this when no HTTP response arrived. t.message may be null, and no status code
     * is passed because there is none; the data stays null.
     */
    override fun onFailure(call: Call<UserData>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<UserData>,
        response: Response<UserData>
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
