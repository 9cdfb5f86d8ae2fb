/*
 * Reports the user-segments fetch as Resource states on a LiveData owned by the caller. onResponse
 * decides success from Retrofit's own status check, so GeneralHelpers is not consulted before the
 * body is posted. The error and failure paths still go through GeneralHelpers.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.UserSegmentsResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchUserSegmentsCallback(val liveData: MutableLiveData<Resource<UserSegmentsResponse>>) : Callback<UserSegmentsResponse?> {
    override fun onResponse(
            call: Call<UserSegmentsResponse?>,
            response: Response<UserSegmentsResponse?>
    ) {

        // isSuccessful is true for status codes 200 through 299. For example, 201 takes this
        // branch, while 404 or 500 goes to error parsing.
        if (response.isSuccessful) {
            response.body()
                    ?.let { liveData.value = Resource.Companion.success(it) }
        } else {

            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // ErrorUtils builds an ErrorResponse from the failed reply. A null message falls back
            // to "Error".
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<UserSegmentsResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        // Loading is cleared before postHostError runs, so anything that helper posts becomes the
        // latest value observers see.
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
