package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.CreateChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for create campaign request.
 */
class CreateCampaignCallback(
    private val data: MutableLiveData<Resource<CreateChallengeResponse?>>
) : Callback<CreateChallengeResponse> {

    override fun onFailure(call: Call<CreateChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        // A null throwable message becomes "null".
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<CreateChallengeResponse>,
        response: Response<CreateChallengeResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // Only a 2xx response with a non-null body posts a result. A 2xx response with a null
            // body leaves the value at loading(false).
            response.body()?.let { result ->
                data.value = Resource.success(result)
            }
        } else {
            data.value = Resource.error(ErrorUtils.parseError(response).message ?: "Error", null, response.code())
        }
    }
}
