/*
 * Turns the outcome of a role-switch call into Resource values on the LiveData holder it is given,
 * which is the only state it keeps. CallbackHelpers decides between success and error, and it
 * posts the results.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.CallbackHelpers
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SwitchUserRoleCallback(private val data: MutableLiveData<Resource<SwitchUserRoleResponse>>) : Callback<SwitchUserRoleResponse> {
    override fun onFailure(call: Call<SwitchUserRoleResponse>, t: Throwable) {
        // Loading is switched off on the holder before the failure is handed to the helper.
        data.value = Resource.loading(false)
        CallbackHelpers.postHostError(t, Resource.Companion, null, data)
    }

    override fun onResponse(call: Call<SwitchUserRoleResponse>, response: Response<SwitchUserRoleResponse>) {
        if (CallbackHelpers.postLoadingIsSuccessful(Resource.Companion, false, data, response)) {
            CallbackHelpers.postSuccess(response, "response.body()!!", Resource.Companion, data)
        } else {
            val error = ErrorUtils.parseError(response)
            // A null parsed message becomes "Error", so the posted error always carries text.
            CallbackHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, data)
        }
    }
}
