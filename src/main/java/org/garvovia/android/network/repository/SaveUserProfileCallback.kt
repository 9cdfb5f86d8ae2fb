/*
 * Handles a profile save reply by unwrapping the UserData body down to its RmUserProfile and
 * setting that on the supplied LiveData. Null body or data values are skipped with safe calls
 * rather than asserted with !!.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.UserData
import org.garvovia.android.database.model.RmUserProfile
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveUserProfileCallback(private val data: MutableLiveData<Resource<RmUserProfile>>) :
    Callback<UserData> {
    override fun onFailure(call: Call<UserData>, t: Throwable) {
        data.value = Resource.loading(false)
        data.value = Resource.error(t.message, null)
    }

    override fun onResponse(
        call: Call<UserData>,
        response: Response<UserData>
    ) {
        data.value = Resource.loading(false)
        if (response.isSuccessful) {
            // If the body or its data field is null, observers see only loading(false) and then no
            // final success or error state at all.
            response.body()?.let {
                it.data?.let { user ->
                    data.value = Resource.success(user)
                }
            }
        } else {
            val error: ErrorResponse = ErrorUtils.parseError(response)
            data.value = Resource.error(error.message ?: "Error", null, response.code())
        }
    }
}
