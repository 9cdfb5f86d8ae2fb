/*
 * Publishes the reply to a partner-profile-by-id fetch as Resource values on the given LiveData.
 * Its value type, PartnerProfileResponse, is the same one the edit and plain profile callbacks
 * write. The reply takes the GeneralHelpers success or error path, and a failed call clears
 * loading before a host error is posted.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.PartnerProfileResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPartnerProfileByIdCallback(val liveData: MutableLiveData<Resource<PartnerProfileResponse?>>) : Callback<PartnerProfileResponse?> {
    override fun onResponse(
            call: Call<PartnerProfileResponse?>,
            response: Response<PartnerProfileResponse?>
    ) {
        // The helper receives false together with the LiveData and the response. Its Boolean
        // result alone picks the success or error branch.
        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            GeneralHelpers.postSuccess(response, "response.body()!!", Resource.Companion, liveData)
        } else {
            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<PartnerProfileResponse?>,
            t: Throwable
    ) {
        // Both the call and the throwable go to handleFailedCall before the LiveData is touched.
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
