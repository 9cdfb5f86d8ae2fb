/*
 * Delivers the main task-list fetch to a LiveData as Resource values. GeneralHelpers judges
 * success, and the response is then handed to GeneralHelpers.postSuccess rather than posted here.
 * On failure, the stack trace is printed and the call cancelled before loading is cleared and a
 * host error posted.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.TasksMainListReponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchUserTasksCallback(val liveData: MutableLiveData<Resource<TasksMainListReponse>>) : Callback<TasksMainListReponse?> {
    override fun onResponse(
            call: Call<TasksMainListReponse?>,
            response: Response<TasksMainListReponse?>
    ) {

        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // postSuccess receives the same response and LiveData that passed the check above.
            GeneralHelpers.postSuccess(response, "response.body()!!", Resource.Companion, liveData)
        } else {

            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<TasksMainListReponse?>,
            t: Throwable
    ) {
        t.printStackTrace()
        // Retrofit Calls are single-use, so a retry after this has to go through call.clone().
        call.cancel()
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
