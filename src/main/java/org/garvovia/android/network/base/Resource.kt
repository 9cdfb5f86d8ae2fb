/*
 * Wraps a result as a Status with optional data, message, code and loading flag; the private
 * constructor makes callers use the companion factories, which pick the status and defaults.
 */
package org.garvovia.android.network.base

import org.garvovia.android.network.base.Status.*

class Resource<out T> private constructor(val status: Status, val data: T?, val message: String? = "", val code: Int= 0, val loading: Boolean = false) {

    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource<T>(SUCCESS, data)
        }

        fun <T> error(msg: String?, data: T?, apiStatusCode: Int = 0): Resource<T> {
            return  Resource<T>(ERROR, data, msg, apiStatusCode)
        }

        /**
         * Carries no data; the flag tells whether loading started or finished.
         */
        fun <T> loading(loadingStatus: Boolean): Resource<T> {
            return Resource(LOADING, null, loading = loadingStatus)

        }
        /**
         * Code is fixed at -1, while error and offline default to 0.
         */
        fun <T> hostError(msg: String, data: T?): Resource<T> {
            return  Resource<T>(HOST_ERROR, data, msg, -1)
        }
        fun <T> offline(msg: String, data: T?): Resource<T> {
            return  Resource<T>(OFFLINE, data, msg)
        }
    }
}
