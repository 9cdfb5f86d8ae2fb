/*
 * Turns the reply to a partner-profile edit request into Resource values on a LiveData that the
 * caller supplies. A server reply goes to onResponse, which posts either the decoded body as
 * success or a parsed error. A network or conversion failure goes to onFailure, which clears
 * loading and then posts a host error.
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

class EditPartnerProfileCallback(val liveData: MutableLiveData<Resource<PartnerProfileResponse?>>) : Callback<PartnerProfileResponse?> {
    override fun onResponse(
            call: Call<PartnerProfileResponse?>,
            response: Response<PartnerProfileResponse?>
    ) {

        // Only a non-null body is posted. A successful reply with no body, such as HTTP 204, gets
        // no update from this branch.
        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            response.body()
                    ?.let { liveData.value = Resource.Companion.success(it) }
        } else {
            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // If the parsed error has no message, the fixed text "Error" is used instead.
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<PartnerProfileResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
