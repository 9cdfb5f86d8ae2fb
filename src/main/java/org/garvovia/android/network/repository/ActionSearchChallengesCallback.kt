/*
 * Maps the reply to a challenge search into a Resource holding just the list of challenges. The
 * body's data list is unwrapped before it is posted, and errors are turned into Resource.error
 * with their message and, for HTTP replies, the status code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for searching challenges.
 */
internal class ActionSearchChallengesCallback(
    private val data: MutableLiveData<Resource<List<ChallengeModel>>>
) : Callback<ChallengesResponse> {

    override fun onFailure(call: Call<ChallengesResponse>, t: Throwable) {
        // Clearing the loading flag before posting the error lets an observer end its progress
        // display whatever follows.
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<ChallengesResponse>,
        response: Response<ChallengesResponse>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // When the body or its data list is null, nothing follows loading(false), so observers
            // get neither success nor error.
            response.body()?.data?.let { result ->
                data.value = Resource.success(result)
            }
        } else {
            val body = ErrorUtils.parseError(response)
            // A null parsed message falls back to "Error"; the status code goes along, for example
            // 500.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }

}
