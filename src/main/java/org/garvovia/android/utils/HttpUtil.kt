package org.garvovia.android.utils

import android.content.Context
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.network.RequestInterceptor
import org.garvovia.android.network.services.GarvoviaService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Util class to perform operations over Http as Retrofit instance
 */
object HttpUtil {
    private val TAG: String = "HTTPUTIL"

    /**
     * Timeouts are in seconds: 180 is three minutes, and the upload values of 1800 are thirty
     * minutes.
     */
    private val READ_TIME_OUT = 180

    private val CONNECTION_TIME_OUT = 180

    private val UPLOAD_READ_TIME_OUT = 1800

    private val UPLOAD_CONNECTION_TIME_OUT = 1800

    /**
     * Base url used for the requests
     */
    private var BASE_URL = GarvoviaManager.appManager.baseURL

    /**
     * OkHttpClient method
     */
    private fun getDefaultHttpClient(context: Context): OkHttpClient {
        val client: OkHttpClient
        val httpBuilder = OkHttpClient.Builder()
        httpBuilder.readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        httpBuilder.connectTimeout(CONNECTION_TIME_OUT.toLong(), TimeUnit.SECONDS)
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request line and response status, without headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        val header = RequestInterceptor()
        // The header interceptor is added before the logger. The headers it adds are not logged at
        // this level.
        httpBuilder.interceptors().add(header)
        httpBuilder.interceptors().add(interceptor)
        client = httpBuilder.build()
        return client
    }


    private var servicePostAuth: GarvoviaService? = null

    fun getHttpService(): GarvoviaService {
        // initializeHttpService must be called first, or this throws HttpServiceNotInitialized.
        return servicePostAuth?: throw HttpServiceNotInitialized()
    }

    fun initializeHttpService(context: Context) {
        val gson = GsonBuilder().setLenient().create()
        val builder = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getDefaultHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = builder.build()
        // Only the first call creates the service. Later calls keep the existing one.
        if (servicePostAuth == null) {

            servicePostAuth = retrofit.create(GarvoviaService::class.java!!)
        }
    }

    fun updateURL(){
        // Cleared first so that initializeHttpService builds a new service against the new base
        // URL.
        servicePostAuth = null
        BASE_URL = GarvoviaManager.appManager.baseURL
        initializeHttpService(GarvoviaApp.instance)
    }

}
