/*
 * Turns the Retrofit result of a created-challenges request into Resource values on a LiveData
 * that the caller owns and observes. A failure clears the loading state, then hands the throwable
 * to the shared host-error helper. A response first passes through the helper that reports loading
 * and success. It then either posts the data or maps the parsed error.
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

class CreatedChallengeListCallback(private val liveData: MutableLiveData<Resource<List<ChallengeModel>>>) :
    Callback<ChallengesResponse> {

    override fun onFailure(call: Call<ChallengesResponse?>, t: Throwable) {
        liveData.value = Resource.loading(false)
        GeneralHelpers.postHostError(t, Resource, null, liveData)
    }

    override fun onResponse(
        call: Call<ChallengesResponse?>,
        response: Response<ChallengesResponse?>
    ) {
        // When the helper reports success but the body or its data is null, nothing is posted, and
        // observers keep the last value.
        if (GeneralHelpers.postLoadingIsSuccessful(Resource, false, liveData, response)) {
            val body = response.body()
            body?.let {
                it.data?.let { result ->
                    liveData.value = Resource.success(result)
                }
            }
        } else {
            val error = ErrorUtils.parseError(response)
            // An empty list comes back from the API as a 404 "Not Found"
            if (response.code() == 404 && error.message == "Not Found") {
                liveData.value = Resource.success(listOf())
            } else {
                // Any other error goes to the shared helper with the parsed message. If that
                // message is null, the text "Error" is used instead.
                GeneralHelpers.postError(
                    response,
                    Resource,
                    error.message ?: "Error",
                    null,
                    liveData
                )
            }
        }
    }
}
