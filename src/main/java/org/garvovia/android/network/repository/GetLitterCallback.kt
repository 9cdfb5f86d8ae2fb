/*
 * Feeds the clustered-litter response into a caller-owned LiveData of Resource values. Both the
 * success and error paths end in GeneralHelpers calls. onFailure passes the call and throwable to
 * handleFailedCall, then clears loading and posts a host error, in that order.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.litter.ClusterLitterResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The LiveData allows a null ClusterLitterResponse, matching the nullable body type that Retrofit
 * hands over.
 */
class GetLitterCallback(val liveData: MutableLiveData<Resource<ClusterLitterResponse?>>) : Callback<ClusterLitterResponse?> {
    override fun onResponse(
            call: Call<ClusterLitterResponse?>,
            response: Response<ClusterLitterResponse?>
    ) {

        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            GeneralHelpers.postSuccess(response, "response.body()!!", Resource.Companion, liveData)
        } else {
            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // For example, a 422 reply whose error body carries a message shows that message, and
            // one without a message shows "Error".
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<ClusterLitterResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
