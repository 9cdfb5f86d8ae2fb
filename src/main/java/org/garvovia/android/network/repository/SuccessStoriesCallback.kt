/*
 * Completes a success-stories request started by actionFetchSuccessStories. It clears the loading
 * state on the LiveData, then sets success with the body or an error built from the parsed error
 * response.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuccessStoriesCallback(private val data: MutableLiveData<Resource<SuccessStoryMainReponse>>) : Callback<SuccessStoryMainReponse> {
    override fun onResponse(call: Call<SuccessStoryMainReponse>, response: Response<SuccessStoryMainReponse>) {
        // Set before the result, so observers receive loading(false) and then the outcome as two
        // separate values.
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            data.value = Resource.success(response.body()!!)
        } else {
            val error = ErrorUtils.parseError(response)
            val errorMessage = error.message
            data.value = Resource.error(errorMessage ?: "Error", null, response.code())
        }
    }

    override fun onFailure(call: Call<SuccessStoryMainReponse>, t: Throwable) {
        // Also reached when cancelSuccessStoryAPI cancels this call.
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message.toString(), null)
    }

}
