/*
 * Publishes the result of a device app-permissions update into the supplied LiveData holder as
 * Resource values. On a network failure it first clears loading and then reports the throwable.
 * For an HTTP response, a helper's Boolean check routes it either to a success post or to a parsed
 * error.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.CallbackHelpers
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateDeviceAppPermissionsCallback(private val data: MutableLiveData<Resource<UpdateDeviceAppPermissionsResponse>>) : Callback<UpdateDeviceAppPermissionsResponse> {
    override fun onFailure(call: Call<UpdateDeviceAppPermissionsResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        CallbackHelpers.postHostError(t, Resource.Companion, null, data)
    }

    override fun onResponse(call: Call<UpdateDeviceAppPermissionsResponse>, response: Response<UpdateDeviceAppPermissionsResponse>) {
        if (CallbackHelpers.postLoadingIsSuccessful(Resource.Companion, false, data, response)) {
            CallbackHelpers.postSuccess(response, "response.body()!!", Resource.Companion, data)
        } else {
            val error = ErrorUtils.parseError(response)
            // Falls back to "Error" when the parsed error has no message.
            CallbackHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, data)
        }
    }
}
