/*
 * Wraps the reply to a campaign-permission check in Resource values on a LiveData owned by the
 * caller. Each outcome starts by clearing the loading flag; a 2xx body is posted as success, and
 * anything else as an error message, with the status code when the server answered.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.CampaignPermissionResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for check campaign permission.
 */
internal class CheckCampaignPermissionCallback(
    private val data: MutableLiveData<Resource<CampaignPermissionResponse?>>
) : Callback<CampaignPermissionResponse> {

    /**
     * Because setValue is used, this must run on the main thread, like the other LiveData writes
     * here.
     */
    override fun onFailure(call: Call<CampaignPermissionResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<CampaignPermissionResponse>,
        response: Response<CampaignPermissionResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // A 2xx reply with a null body posts nothing further, leaving the value at
            // loading(false).
            response.body()?.let { result ->
                data.value = Resource.success(result)
            }
        } else {
            val body = ErrorUtils.parseError(response)
            // The parsed message is used when present, else "Error"; for a 404, code 404 goes with
            // it.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
