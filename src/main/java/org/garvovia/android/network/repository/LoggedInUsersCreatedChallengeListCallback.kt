/*
 * Receives the Retrofit result for the challenges created by the logged-in user and posts a
 * loading, success or error state into the given LiveData.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.postError
import app.helpers.postHostError
import app.helpers.postLoadingIsSuccessful
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for the challenges created by the logged-in user.
 * The parsed list goes straight into the LiveData; nothing is stored in the database.
 */
class LoggedInUsersCreatedChallengeListCallback(val data: MutableLiveData<Resource<List<ChallengeModel>>>) :
    Callback<ChallengesResponse> {
    override fun onFailure(call: Call<ChallengesResponse>, t: Throwable) {
        // Clears the loading state first, then passes the throwable to postHostError with no extra
        // message.
        data.value = Resource.loading(false)
        postHostError(t, Resource, null, data)
    }

    override fun onResponse(
        call: Call<ChallengesResponse>,
        response: Response<ChallengesResponse>
    ) {
        if (postLoadingIsSuccessful(Resource, false, data, response)) {
            // On success, the body and its data are asserted non-null, so a missing list throws
            // instead of being posted.
            data.value = Resource.success(response.body()!!.data!!)
        } else {
            // The posted message falls back to "Error" when the parsed error carries none.
            val errorResponse = ErrorUtils.parseError(response)
            postError(response, Resource, errorResponse.message ?: "Error", null, data)
        }
    }

}
