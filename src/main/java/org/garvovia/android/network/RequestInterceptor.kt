/*
 * Adds a Bearer Authorization header to each outgoing OkHttp request when the app manager reports
 * a logged-in user with a non-empty access token. Otherwise the request copy from newBuilder goes
 * on unchanged.
 */
package org.garvovia.android.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.garvovia.android.utils.GarvoviaManager
import timber.log.Timber

/**
 * Interceptor interface for intercepting actual request and adding authorization header
 */
class RequestInterceptor : Interceptor {

    private fun setHeaders(builder: Request.Builder) {
        val auth = GarvoviaManager.Companion
        // Both checks must pass, so a logged-in state with an empty token sends no header at all
        // rather than an empty Bearer value.
        if (auth.appManager.isLogin && auth.appManager.accessToken.isNotEmpty()) {
            Timber.d("Authorization token is set")
            builder.header("Authorization", "Bearer ${auth.appManager.accessToken}")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val compressedRequest = chain.request().newBuilder()

        setHeaders(compressedRequest)

        val response = chain.proceed(compressedRequest.build())

        response.code

        return response
    }
}
