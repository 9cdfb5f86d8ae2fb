/*
 * Turns a failed Retrofit response's error body into an ErrorResponse with Gson, and falls back to
 * a generic message when parsing throws.
 */
package org.garvovia.android.network

import com.google.gson.Gson
import org.garvovia.android.data.ErrorResponse
import retrofit2.Response

class ErrorUtils {

    companion object {

        fun parseError(response: Response<*>): ErrorResponse {
            var error = ErrorResponse()
            try {
                val gson = Gson()
                error = gson.fromJson(response.errorBody()?.charStream(), ErrorResponse::class.java)
            } catch (e: Exception) {
                // Any parse failure keeps the empty ErrorResponse created above and sets only its
                // message.
                error.message = "Oops, Something went wrong"
            }

            return error
        }

    }
}
