/*
 * Turns the result of a Retrofit call for a challenge list into Resource states on the LiveData it
 * is given. Network failures and non-success responses become error states. A 404 whose parsed
 * message is "Not Found" becomes a success with an empty list.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.GeneralHelpers
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParticipatingChallengeListCallback(private val data: MutableLiveData<Resource<List<ChallengeModel>>>) :
    Callback<ChallengesResponse> {
    override fun onFailure(call: Call<ChallengesResponse>, t: Throwable) {
        GeneralHelpers.cancelCall(call, "call", t, "t")
        // Assigning value directly relies on Retrofit running callbacks on the Android main
        // thread, which LiveData requires for setValue.
        data.value = Resource.loading(false)
        GeneralHelpers.postHostError(t, Resource, null, data)
    }

    override fun onResponse(call: Call<ChallengesResponse>, response: Response<ChallengesResponse>) {
        if (GeneralHelpers.postLoadingIsSuccessful(Resource, false, data, response)) {
            response.body()?.let {
                // If the body or its data field is null, this branch leaves the LiveData
                // unchanged.
                it.data?.let { data.value = Resource.success(it) }
            }
        } else {
            val error = ErrorUtils.parseError(response)
            // A 404 "Not Found" means there are no challenges, not a failure
            if (response.code() == 404 && error.message == "Not Found") {
                data.value = Resource.success(emptyList())
            } else {
                // "Error" is used when the parsed error carries no message.
                GeneralHelpers.postError(response, Resource, error.message ?: "Error", null, data)
            }
        }
    }
}
