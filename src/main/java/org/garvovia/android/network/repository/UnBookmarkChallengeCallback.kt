/*
 * Maps the result of an un-bookmark request onto the given LiveData as Resource values, using the
 * same response type as bookmarking. It sets loading(false), then success with the body or an
 * error with message and code.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.BookmarkChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnBookmarkChallengeCallback(private val data: MutableLiveData<Resource<BookmarkChallengeResponse?>>) : Callback<BookmarkChallengeResponse> {
    override fun onResponse(
            call: Call<BookmarkChallengeResponse>,
            response: Response<BookmarkChallengeResponse>) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            // parseError reads the failed response, and its message, or "Error" if absent, goes
            // out with the status code.
            val error = ErrorUtils.parseError(response)
            val errorMessage = error.message
            data.value = Resource.error(errorMessage ?: "Error", null, response.code())
        }
    }

    override fun onFailure(call: Call<BookmarkChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

}
