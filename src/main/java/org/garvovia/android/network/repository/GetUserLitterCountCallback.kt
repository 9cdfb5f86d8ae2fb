/*
 * Publishes the user litter-count reply as Resource values on a caller-owned LiveData. The
 * GeneralHelpers check sends it to postSuccess or to ErrorUtils parsing and postError. onFailure
 * logs through handleFailedCall, then clears loading and hands the throwable to postHostError.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.UserLitterCountMainResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The LiveData type is non-null UserLitterCountMainResponse, while the callback accepts a nullable
 * body, so any null handling is up to postSuccess.
 */
class GetUserLitterCountCallback(val liveData: MutableLiveData<Resource<UserLitterCountMainResponse>>) : Callback<UserLitterCountMainResponse?> {
    override fun onResponse(
            call: Call<UserLitterCountMainResponse?>,
            response: Response<UserLitterCountMainResponse?>
    ) {

        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // Success is posted through postSuccess with the same response and LiveData used in
            // the check.
            GeneralHelpers.postSuccess(response, "response.body()!!", Resource.Companion, liveData)
        } else {
            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // For example, a 500 reply whose parsed error has no message produces the error text
            // "Error".
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<UserLitterCountMainResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        // Loading(false) is set first, so postHostError runs after the loading state is already
        // cleared.
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
