/*
 * Turns the reply for a single task's details into Resource values on the LiveData given at
 * construction. After the GeneralHelpers success check, a non-null body is wrapped with
 * Resource.success here rather than through postSuccess. Other outcomes end in postError or
 * postHostError.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetTaskDetailCallback(val liveData: MutableLiveData<Resource<TasksResponse?>>) : Callback<TasksResponse?> {
    override fun onResponse(
            call: Call<TasksResponse?>,
            response: Response<TasksResponse?>
    ) {

        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // A successful reply with an empty body posts no success value.
            response.body()
                    ?.let { liveData.value = Resource.Companion.success(it) }
        } else {

            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // The error message comes from ErrorUtils' parse of the failed reply, with "Error" as
            // the fallback.
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<TasksResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        // This plain assignment runs before postHostError, which receives the same LiveData.
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
