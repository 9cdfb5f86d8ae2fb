/*
 * Delivers the result of a bookmark-challenge request to the caller's LiveData as Resource states:
 * loading(false) first, then success carrying the response body, or an error.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.BookmarkChallengeResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for bookmark challenge request.
 */
internal class BookmarkChallengeCallback(
    private val data: MutableLiveData<Resource<BookmarkChallengeResponse?>>
) : Callback<BookmarkChallengeResponse> {

    /**
     * Errors from the transport have no status code; a Throwable with a null message posts the
     * text "null".
     */
    override fun onFailure(call: Call<BookmarkChallengeResponse>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

    override fun onResponse(
        call: Call<BookmarkChallengeResponse>,
        response: Response<BookmarkChallengeResponse>
    ) {
        data.value = Resource.loading(false)
        // Only a 2xx status takes this branch; any other code is parsed as an error body.
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val body = ErrorUtils.parseError(response)
            // The status code is passed on, so a 403 reaches observers as 403.
            data.value = Resource.error(body.message ?: "Error", null, response.code())
        }
    }
}
