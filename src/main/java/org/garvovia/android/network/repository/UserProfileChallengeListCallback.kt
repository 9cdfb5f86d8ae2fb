/*
 * Translates a Retrofit challenge-list result into Resource states on the LiveData passed to the
 * constructor. Failures and non-success responses become errors. A 404 whose parsed message is
 * "Not Found" becomes a success holding an empty list.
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
class UserProfileChallengeListCallback(private val data: MutableLiveData<Resource<List<ChallengeModel>>>) :
    Callback<ChallengesResponse> {
    override fun onFailure(call: Call<ChallengesResponse>, t: Throwable) {
        GeneralHelpers.cancelCall(call, "call", t, "t")
        // Writing value directly assumes Retrofit invokes this callback on the Android main
        // thread, which setValue on LiveData needs.
        data.value = Resource.loading(false)
        GeneralHelpers.postHostError(t, Resource, null, data)
    }

    override fun onResponse(call: Call<ChallengesResponse>, response: Response<ChallengesResponse>) {
        if (GeneralHelpers.postLoadingIsSuccessful(Resource, false, data, response)) {
            response.body()?.let {
                // Nothing is assigned here when the body or its data is null.
                it.data?.let { data.value = Resource.success(it) }
            }
        } else {
            val error = ErrorUtils.parseError(response)
            // A 404 "Not Found" means there are no challenges, not a failure
            if (response.code() == 404 && error.message == "Not Found") {
                // Example: a 404 with message "Not Found" posts an empty list, while a 404 with
                // any other message goes to postError.
                data.value = Resource.success(emptyList())
            } else {
                // Uses "Error" as the message when the parsed error has none.
                GeneralHelpers.postError(response, Resource, error.message ?: "Error", null, data)
            }
        }
    }
}
