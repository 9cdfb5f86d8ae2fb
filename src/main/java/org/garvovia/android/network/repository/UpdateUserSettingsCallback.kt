/*
 * Delivers the result of a user-settings update into the LiveData holder passed to the
 * constructor. CallbackHelpers first judges the response. On success the body is published
 * directly; otherwise the message from ErrorUtils.parseError is published.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.CallbackHelpers
import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateUserSettingsCallback(private val data: MutableLiveData<Resource<UserSettingsResponse>>) : Callback<UserSettingsResponse> {
    override fun onFailure(call: Call<UserSettingsResponse>, t: Throwable) {
        // Loading is cleared before the error helper runs.
        data.value = Resource.loading(false)
        CallbackHelpers.postHostError(t, Resource.Companion, null, data)
    }

    override fun onResponse(call: Call<UserSettingsResponse>, response: Response<UserSettingsResponse>) {
        if (CallbackHelpers.postLoadingIsSuccessful(Resource.Companion, false, data, response)) {
            response.body()?.let {
                data.value = Resource.success(it)
            }
        } else {
            val error = ErrorUtils.parseError(response)
            // When the parsed error has no message, the literal "Error" is sent instead.
            CallbackHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, data)
        }
    }

}
