package org.garvovia.android.network.base

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.utils.extension.getCustomErrorMessageAsPerHttp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * A generic class that can provide a resource backed by both the local database and the network.
 *

 * @param <T> Local Realm table or object
 * @param <V> Network Rest object
 */
abstract class NetworkBoundResource<T, V> @MainThread
protected constructor() {
    //Mediator for maintaining the all sources of the livedata and compose it to one
    private val result = MediatorLiveData<Resource<T>>()


    // Loading is set synchronously so observers see it before the database emits. It runs on the
    // first getAsLiveData, once a subclass's own constructor properties are set.
    private fun start() {
        //Setup first to inform use side for initialise the data
        result.value = Resource.loading(true)

        //Getting data from Database
        val dbSource = loadFromDb()

        //Adding source
        result.addSource(dbSource
        ) { data ->
            //If db has data then notify UI
            if (data != null) {
                // Cached data is shown at once while the network request is still running.
                result.value = Resource.success(data)
            }

            //Removing sources from result
            result.removeSource(dbSource)


            // shouldFetch always returns true, so every instance hits the network once.
            if (shouldFetch()) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource
                ) { newData ->
                    if (newData != null) {
                        result.setValue(Resource.success(newData))
                    }
                }
            }
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<T>) {
        //Getting service call
        val call = createCall()

        //Enqueue call
        call?.enqueue(object : Callback<V> {
            override fun onFailure(call: Call<V>, t: Throwable) {
                call.cancel()
                Timber.d(t)

                //Remove sources
                result.removeSource(dbSource)


                //load Offline data
                loadOfflineData(t)
            }

            // Only 2xx responses are saved; other codes fall back to local data with the parsed
            // server message.
            override fun onResponse(call: Call<V>, response: Response<V>) {

                //For custom error codes
                if (response.isSuccessful) {
                    //Removing sources from result
                    result.removeSource(dbSource)

                    //Saving result to local database and reloading it
                    saveResultAndReInit(response.body())
                } else {
                    // parseError already handles its own parse failures; this catch covers the
                    // rest of the branch.
                    try {
                        val error = ErrorUtils.parseError(response)
                        //Remove sources
                        result.removeSource(dbSource)


                        //Fall back to local data with the server error message
                        loadOfflineData(error.message
                                ?: GarvoviaApp.getInstance().getString(R.string.unknownError), response.code())
                    } catch (e: Exception) {
                        Timber.d(e)
                        result.removeSource(dbSource)
                        loadOfflineData(e, response.code())

                    }
                }


            }
        })
    }

    // A responseCode of -1 means the failure happened before any HTTP response arrived.
    private fun loadOfflineData(t: Throwable, responseCode: Int = -1) {
        result.value = Resource.loading(false)
        result.addSource(loadFromDb()
        ) { newData ->
            if (newData != null && offlineDataExist())
                result.value = Resource.success(newData)
            else
                result.value = Resource.error(getCustomErrorMessageAsPerHttp(t), newData, responseCode)
        }
    }

    // Overload for server-reported errors, where the message text comes from the error body, not a
    // throwable.
    private fun loadOfflineData(errorFromServer: String, responseCode: Int = -1) {
        result.value = Resource.loading(false)
        result.addSource(loadFromDb()
        ) { newData ->
            if (newData != null && offlineDataExist())
                result.value = Resource.success(newData)
            else
                result.value = Resource.error(errorFromServer, newData, responseCode)
        }
    }

    @MainThread
    private fun shouldFetch(): Boolean = true

    @WorkerThread
    protected abstract fun saveCallResult(item: V?)

    @MainThread
    protected abstract fun createCall(): Call<V>?

    @MainThread
    protected abstract fun loadFromDb(): LiveData<T>

    @MainThread
    protected abstract fun offlineDataExist(): Boolean


    /*
    *   After getting data from server the result is saved locally
    *   in the background and the local database is observed again
    *   to inform UI about a change
    */
    @MainThread
    private fun saveResultAndReInit(data: V?) {
        // saveCallResult runs off the main thread, as its WorkerThread contract requires; the
        // mediator is then touched only inside uiThread.
        doAsync {
            //For saving data to LocalDB
            saveCallResult(data)

            //Load from Database again on the UI thread
            uiThread {
                result.value = (Resource.loading(false))
                // The database is re-observed after saving, so the emitted value reflects what was
                // stored.
                result.addSource(loadFromDb()
                ) { newData ->
                    if (newData != null) {
                        result.postValue(Resource.success(newData))
                    }
                }
            }
        }
    }

    private var started = false

    fun getAsLiveData(): LiveData<Resource<T>> = result.also { if (!started) { started = true; start() } }
}
