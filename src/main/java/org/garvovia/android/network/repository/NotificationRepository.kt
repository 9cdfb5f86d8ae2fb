/*
 * Fetches notification pages from the server, either for one challenge or across all
 * notifications, and returns each page as LiveData of Resource states. Every fetch creates a new
 * LiveData, marks it loading, enqueues a Retrofit call, and lets the callback set loading(false)
 * and then success or error. No call is stored, so these requests cannot be cancelled from this
 * class.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import org.garvovia.android.data.model.NotificationResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.services.GarvoviaService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationRepository @Inject constructor(private val service: GarvoviaService) {

    //Fetch Challenge Notifications from Server
    fun fetchChallengeNotificationsFromServer(
        challengeId: Int,
        limit: Int,
        page: Long
    ): LiveData<Resource<NotificationResponse>> {
        // A new LiveData per call keeps each page or challenge separate; callers must observe the
        // returned instance to see the result.
        val data = MutableLiveData<Resource<NotificationResponse>>()
        data.value = Resource.loading(true)
        service.fetchChallengeNotifications(challengeId,limit,page)
            .enqueue(object : Callback<NotificationResponse> {
                override fun onFailure(call: Call<NotificationResponse?>, t: Throwable) {
                    data.value = Resource.loading(false)
                    // loading(false) goes out before the error so observers can clear their
                    // progress state; active observers receive both values.
                    data.value = Resource.error(t.message, null)
                }

                override fun onResponse(
                    call: Call<NotificationResponse?>,
                    response: Response<NotificationResponse?>
                ) {
                    data.value = Resource.loading(false)
                    if (response.isSuccessful) {
                        // If a successful response has no body, nothing more is set, so observers
                        // end on loading(false) with neither success nor error.
                        response.body()?.let {
                            data.value = Resource.success(it)
                        }

                    } else {
                        val errorResponse = ErrorUtils.parseError(response)
                        // Falls back to "Error" when the parsed error has no message and carries
                        // the HTTP status code along.
                        data.value = Resource.error(errorResponse.message ?: "Error", null, response.code())
                    }
                }
            })

        return data
    }

    //Fetch Notifications from Server
    fun fetchNotificationsFromServer(
        limit: Int,
        page: Long
    ): LiveData<Resource<NotificationResponse>> {
        val data = MutableLiveData<Resource<NotificationResponse>>()
        data.value = Resource.loading(true)
        // Same flow as the challenge fetch without a challenge id; limit and page go straight to
        // the service.
        service.fetchNotifications(limit, page)
            .enqueue(object : Callback<NotificationResponse> {
                override fun onFailure(call: Call<NotificationResponse?>, t: Throwable) {
                    data.value = Resource.loading(false)
                    data.value = Resource.error(t.message, null)
                }

                override fun onResponse(
                    call: Call<NotificationResponse?>,
                    response: Response<NotificationResponse?>
                ) {
                    data.value = Resource.loading(false)
                    if (response.isSuccessful) {
                        response.body()?.let {
                            data.value = Resource.success(it)
                        }


                    } else {
                        val errorResponse = ErrorUtils.parseError(response)
                        data.value = Resource.error(errorResponse.message ?: "Error", null, response.code())
                    }
                }
            })

        return data
    }
}
