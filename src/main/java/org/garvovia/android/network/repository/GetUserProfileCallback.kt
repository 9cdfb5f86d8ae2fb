/*
 * Publishes the user-profile reply, a UserData, as Resource values on a caller-owned LiveData. The
 * GeneralHelpers check sends the reply either to postSuccess or to ErrorUtils parsing and
 * postError. Failed calls are logged, loading is cleared and a host error is posted.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.UserData
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserProfileCallback(val liveData: MutableLiveData<Resource<UserData?>>) : Callback<UserData?> {
    override fun onResponse(
            call: Call<UserData?>,
            response: Response<UserData?>
    ) {
        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // postSuccess receives the raw response, not the unwrapped UserData.
            GeneralHelpers.postSuccess(response, "response.body()!!", Resource.Companion, liveData)
        } else {

            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // A null message in the parsed error becomes "Error".
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<UserData?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        liveData.value = Resource.Companion.loading(false)
        // postHostError gets the throwable itself, so it can tell a timeout apart from, say, a
        // failure to reach the host.
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
