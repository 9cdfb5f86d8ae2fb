/*
 * Maps the user-permissions reply to Resource values on the LiveData given by the caller. A reply
 * that passes the GeneralHelpers check posts its non-null body as success. Otherwise the parsed
 * error goes to postError, and a transport failure clears loading before postHostError.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.PermissionResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The nullable PermissionResponse type on the LiveData matches the nullable body declared for the
 * callback.
 */
class GetUserPermissionsCallback(val liveData: MutableLiveData<Resource<PermissionResponse?>>) : Callback<PermissionResponse?> {
    override fun onResponse(
            call: Call<PermissionResponse?>,
            response: Response<PermissionResponse?>
    ) {
        if (GeneralHelpers.postLoadingIsSuccessful(Resource.Companion, false, liveData, response)) {
            // With a null body, nothing is posted here.
            response.body()
                    ?.let { liveData.value = Resource.Companion.success(it) }
        } else {
            // Data is not fetched successfully from server, Parse errors from the response
            val error: ErrorResponse = ErrorUtils.Companion.parseError(response)
            // The error text comes from the parsed error message, or "Error" if there is none.
            GeneralHelpers.postError(response, Resource.Companion, error.message ?: "Error", null, liveData)
        }
    }

    override fun onFailure(
            call: Call<PermissionResponse?>,
            t: Throwable
    ) {
        GeneralHelpers.handleFailedCall(call, "call", t, "t")
        // Because of this order, loading is turned off before any host error is posted.
        liveData.value = Resource.Companion.loading(false)
        GeneralHelpers.postHostError(t, Resource.Companion, null, liveData)
    }
}
