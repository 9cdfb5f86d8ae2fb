/*
 * Reports the recent-activity request to the LiveData from getUserRecentActivity. Each path clears
 * loading before posting either the body as success or an error.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.GamificationResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecentActivityCallback(private val data: MutableLiveData<Resource<GamificationResponse>>) : Callback<GamificationResponse> {
    override fun onResponse(call: Call<GamificationResponse>, response: Response<GamificationResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error = ErrorUtils.parseError(response)
            val errorMessage = error.message
            // The error falls back to "Error" when the parsed body has no message and keeps
            // response.code(), so a 404 with no message arrives as "Error" with code 404.
            data.value = Resource.error(errorMessage ?: "Error", null, response.code())
        }
    }

    override fun onFailure(call: Call<GamificationResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

}
