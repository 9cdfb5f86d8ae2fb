/*
 * Downloads one image URL asynchronously with an OkHttp call and hands the response's byte stream
 * to the image loader's callback. loadData creates and enqueues the call, cancel aborts it from
 * another thread, and cleanup closes the stream and body once the loader has consumed them.
 */
package org.garvovia.android.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ImageStreamFetcher(private val client: Call.Factory, private val url: String) : DataFetcher<InputStream> {

    /**
     * Volatile because cancel may run on a different thread from the one that set the call in
     * loadData.
     */
    @Volatile
    private var call: Call? = null
    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel() //No errors thrown
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val request = Request.Builder()
                .url(url)
                .build()

        call = client.newCall(request)

        call?.let {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) =
                        callback.onLoadFailed(e)

                override fun onResponse(call: Call, response: Response) {
                    // The body is kept so cleanup can close it after the stream handed out below
                    // has been read.
                    responseBody = response.body

                    if (response.isSuccessful) {
                        responseBody?.let { body ->
                            callback.onDataReady(body.byteStream())
                        } ?: run {
                            // A successful response with no body is reported as an HTTP failure
                            // with a not-found status code.
                            callback.onLoadFailed(HttpException("respondBody is null", HttpURLConnection.HTTP_NOT_FOUND))
                        }
                    } else {
                        callback.onLoadFailed(HttpException(response.message, response.code))
                    }
                }
            })
        }
    }
}
