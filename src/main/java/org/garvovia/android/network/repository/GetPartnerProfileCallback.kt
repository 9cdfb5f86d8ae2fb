/*
 * Publishes the partner-profile response to a caller-owned LiveData as Resource values. A
 * successful reply is passed to GeneralHelpers.postSuccess, an unsuccessful one is parsed by
 * ErrorUtils and passed to postError, and a transport failure ends in loading(false) followed by
 * postHostError.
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

class GetPartnerProfileCallback(val liveData: MutableLiveData<Resource<PartnerProfileResponse?>>) : Callback<PartnerProfileResponse?> {
    override fun onResponse(
            call: Call<PartnerProfileResponse?>,
            response: Response<PartnerProfileResponse?>
    ) {

        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // The body is not read here; postSuccess gets the whole response along with the
            // LiveData.
            GeneralHelpers.postSuccess(response, "response.body()!!", Resource.Companion, liveData)
        } else {

            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // When the message is null, the error text becomes "Error". The null argument is
            // passed through to postError unchanged.
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<PartnerProfileResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        // Loading is switched off whatever kind of throwable arrived, a timeout or a body
        // conversion failure alike.
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
