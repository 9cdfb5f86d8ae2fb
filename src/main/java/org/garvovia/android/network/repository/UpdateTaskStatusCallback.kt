/*
 * Reports a task-status update to the supplied LiveData holder using Resource states. Failures
 * clear loading and then go to the host-error helper. Successful responses publish their body
 * directly, and other responses publish a message parsed by ErrorUtils.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.CallbackHelpers
import org.garvovia.android.data.model.TasksMainReponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateTaskStatusCallback(private val data: MutableLiveData<Resource<TasksMainReponse>>) : Callback<TasksMainReponse> {
     override fun onFailure(call: Call<TasksMainReponse>, t: Throwable) {
        data.value = Resource.loading(false)
        CallbackHelpers.postHostError(t, Resource.Companion, null, data)
    }

     override fun onResponse(call: Call<TasksMainReponse>, response: Response<TasksMainReponse>) {
        if (CallbackHelpers.postLoadingIsSuccessful(Resource.Companion, false, data, response)) {
            // Success is written only when a body exists; a successful response without a body
            // leaves the holder unchanged here.
            response.body()?.let {
                data.value = Resource.success(it)
            }
        } else {
            val error = ErrorUtils.parseError(response)
            CallbackHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, data)
        }
    }
}
