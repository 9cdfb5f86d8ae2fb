/*
 * Extension helpers that turn a Retrofit Response or a thrown error into Resource values on a
 * MutableLiveData. Each assigns value directly, so callers must be on the main thread.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.network.base.Resource
import org.garvovia.android.utils.extension.getCustomErrorMessageAsPerHttp
import retrofit2.Response

internal fun <T> MutableLiveData<Resource<T>>.postHostError(t: Throwable) {
    value = Resource.hostError(getCustomErrorMessageAsPerHttp(t), null)
}

/**
 * Posts loading(false) before the result is checked, and returns whether the code is 2xx.
 */
internal fun <T> Response<T>.postLoadingIsSuccessful(liveData: MutableLiveData<Resource<T>>): Boolean {
    liveData.value = Resource.loading(false)
    return isSuccessful
}

internal fun <T> MutableLiveData<Resource<T>>.postSuccess(response: Response<T>) {
    // Precondition: body() is non-null; for a 204 or 205 reply Retrofit gives null and !! throws.
    value = Resource.success(response.body()!!)
}

internal fun <T> MutableLiveData<Resource<T>>.postError(response: Response<*>, message: String) {
    value = Resource.error(message, null, response.code())
}
