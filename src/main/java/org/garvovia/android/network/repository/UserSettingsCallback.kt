/*
 * Delivers fetched user settings as Resource<UserSettingsResponse> on the supplied LiveData,
 * clearing loading before the final state.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserSettingsCallback(private val data: MutableLiveData<Resource<UserSettingsResponse>>) :
    Callback<UserSettingsResponse> {
    override fun onFailure(call: Call<UserSettingsResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<UserSettingsResponse>,
        response: Response<UserSettingsResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // A null body is skipped rather than asserted. On a 204 reply, for example, observers
            // see loading(false) and nothing after it.
            response.body()?.let {
                data.value = Resource.success(it)
            }
        } else {
            // Non-2xx replies go through ErrorUtils, and a missing message becomes "Error".
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
