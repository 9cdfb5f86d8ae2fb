/*
 * Reports the reply to a FAQ-and-resources fetch as Resource values on the LiveData passed in. For
 * each enqueued call, Retrofit invokes either onResponse or onFailure, so a call ends on exactly
 * one of the two paths. A reply splits on the GeneralHelpers success check.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.FaqAndResourcesResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchFaqAndResourcesCallback(val liveData: MutableLiveData<Resource<FaqAndResourcesResponse>>) : Callback<FaqAndResourcesResponse?> {
    override fun onResponse(
            call: Call<FaqAndResourcesResponse?>,
            response: Response<FaqAndResourcesResponse?>
    ) {

        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // The LiveData holds a non-null FaqAndResourcesResponse, but Retrofit hands over a
            // nullable body. The let both unwraps the body and skips it when it is null.
            response.body()
                    ?.let { liveData.value = Resource.Companion.success(it) }
        } else {

            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<FaqAndResourcesResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        // Assigning value calls setValue, which LiveData accepts only on the main thread. On
        // Android, Retrofit delivers enqueued callbacks on the main thread by default.
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
