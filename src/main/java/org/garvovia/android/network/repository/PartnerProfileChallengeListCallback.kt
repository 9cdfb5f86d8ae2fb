/*
 * Turns the outcome of a Retrofit challenge-list call into Resource values on the supplied
 * LiveData. A transport failure or a non-success status produces an error state, except a 404
 * whose parsed message is "Not Found", which yields an empty success.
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

/**
 * Callback of profile Challenge
 */
class PartnerProfileChallengeListCallback(private val data: MutableLiveData<Resource<List<ChallengeModel>>>) :
    Callback<ChallengesResponse> {
    override fun onFailure(call: Call<ChallengesResponse>, t: Throwable) {
        GeneralHelpers.cancelCall(call, "call", t, "t")
        // Setting value directly depends on Retrofit delivering callbacks on the Android main
        // thread, as LiveData's setValue requires.
        data.value = Resource.loading(false)
        GeneralHelpers.postHostError(t, Resource, null, data)
    }

    override fun onResponse(call: Call<ChallengesResponse>, response: Response<ChallengesResponse>) {
        if (GeneralHelpers.postLoadingIsSuccessful(Resource, false, data, response)) {
            response.body()?.let {
                // A null body or null data field posts nothing here.
                it.data?.let { data.value = Resource.success(it) }
            }
        } else {
            // The error body is parsed only on the non-success path. Its message drives both the
            // empty-list check and the error text.
            val error = ErrorUtils.parseError(response)
            // A 404 "Not Found" means there are no challenges, not a failure
            if (response.code() == 404 && error.message == "Not Found") {
                data.value = Resource.success(emptyList())
            } else {
                // Falls back to "Error" when the parsed error has no message.
                GeneralHelpers.postError(response, Resource, error.message ?: "Error", null, data)
            }
        }
    }
}
