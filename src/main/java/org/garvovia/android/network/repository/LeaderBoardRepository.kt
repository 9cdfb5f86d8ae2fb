/*
 * Fetches leaderboard data, both top contributors and top countries, for a date range, and returns
 * each fetch as a new MutableLiveData of Resource states. Each fetch enqueues a Retrofit call and
 * keeps it in a field so the cancel methods can reach it. It then sets loading(true), and the
 * callback sets loading(false) followed by success or error. Only the latest call of each kind is
 * kept, so cancelling reaches just that one.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData

import com.zhuinden.monarchy.Monarchy

import javax.inject.Inject
import javax.inject.Singleton

import org.garvovia.android.data.model.TopContributorResponse
import org.garvovia.android.data.model.TopCountriesContributorResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.services.GarvoviaService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class LeaderBoardRepository @Inject constructor(
    private val service: GarvoviaService,
    private var monarchy: Monarchy
) {
    /**
     * Null until the first fetch, so cancelling before any fetch does nothing; a later fetch
     * replaces the reference.
     */
    private var getTopContributorAPI: Call<TopContributorResponse>? = null
    private var getTopCountriesContributorAPI: Call<TopCountriesContributorResponse>? = null

    /**
     * limit defaults to 40 and skip to 0, so callers passing only the dates send limit 40 and skip
     * 0; the dates go to the service unchanged.
     */
    fun actionFetchTopContributors(limit: Int = 40,
        skip: Int = 0,
        startDate: String,
        endDate: String
    ): MutableLiveData<Resource<TopContributorResponse>> {
        val data = MutableLiveData<Resource<TopContributorResponse>>()
        getTopContributorAPI = service.getTopContributors(limit, skip, startDate, endDate)
        // Set before enqueue so observers see loading at once; assigning value must happen on the
        // main thread, so this method must be called from it.
        data.value = Resource.loading(true)
        getTopContributorAPI?.enqueue(object : Callback<TopContributorResponse> {
            override fun onFailure(call: Call<TopContributorResponse?>, t: Throwable) {
                // With two assignments in a row, an active observer receives loading(false) then
                // the error, while one that becomes active later sees only the error. A call
                // cancelled through the cancel methods also ends here, since Retrofit reports
                // cancellation as a failure.
                data.value = Resource.loading(false)
                data.value = Resource.error(t.message, null)
            }

            override fun onResponse(
                call: Call<TopContributorResponse?>,
                response: Response<TopContributorResponse?>
            ) {
                data.value = Resource.loading(false)
                if (response.isSuccessful) {
                    // Depends on every successful response carrying a non-null body.
                    data.value = Resource.success(response.body()!!)
                } else {
                    // For an unsuccessful response the error body is parsed by ErrorUtils, a
                    // missing message becomes "Error", and the HTTP status is passed on; a 404,
                    // for example, gives error(message or "Error", null, 404).
                    val errorResponse = ErrorUtils.parseError(response)
                    data.value = Resource.error(errorResponse.message ?: "Error", null, response.code())
                }
            }
        })
        return data
    }

    fun actionFetchTopCountriesContributors(limit: Int = 40,
        skip: Int = 0,
        startDate: String,
        endDate: String
    ): MutableLiveData<Resource<TopCountriesContributorResponse>> {
        val data = MutableLiveData<Resource<TopCountriesContributorResponse>>()
        getTopCountriesContributorAPI = service.getTopCountriesContributors(limit, skip, startDate, endDate)
        // Same loading and callback sequence as the contributors fetch, applied to the countries
        // endpoint and its own stored call.
        data.value = Resource.loading(true)
        getTopCountriesContributorAPI?.enqueue(object : Callback<TopCountriesContributorResponse> {
            override fun onFailure(call: Call<TopCountriesContributorResponse?>, t: Throwable) {
                data.value = Resource.loading(false)
                data.value = Resource.error(t.message, null)
            }

            override fun onResponse(
                call: Call<TopCountriesContributorResponse?>,
                response: Response<TopCountriesContributorResponse?>
            ) {
                data.value = Resource.loading(false)
                if (response.isSuccessful) {
                    data.value = Resource.success(response.body()!!)
                } else {
                    val errorResponse = ErrorUtils.parseError(response)
                    data.value = Resource.error(errorResponse.message ?: "Error", null, response.code())
                }
            }
        })
        return data
    }
    /**
     * Cancels whichever stored calls exist; a null field is skipped, and each cancelled call's
     * onFailure sets an error on its LiveData.
     */
    fun cancelAllAPI(){
        getTopContributorAPI?.cancel()
        getTopCountriesContributorAPI?.cancel()
    }
    fun cancelContributorsAPI(){
        getTopContributorAPI?.cancel()
    }
    fun cancelCountriesAPI(){
        getTopCountriesContributorAPI?.cancel()
    }

}
