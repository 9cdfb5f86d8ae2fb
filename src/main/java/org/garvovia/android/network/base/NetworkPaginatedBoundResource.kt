package org.garvovia.android.network.base

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zhuinden.monarchy.Monarchy
import io.realm.RealmModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.garvovia.android.utils.extension.getCustomErrorCodePerHttp
import org.garvovia.android.utils.extension.getCustomErrorMessageAsPerHttp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * A generic class that can provide a Pagination support for [T]
 * backed by the local database and the network, together with [V] and [K],
 * can provide [androidx.paging.PagedList] in the [PagedList.BoundaryCallback] semantic format with
 * an exposed [result] as [LiveData] of [Resource]<[K]>.
 * @param T Type for the resource data
 * @param V Type for the API response
 * @param K Type for the [Resource.data] param
 */
abstract class NetworkPaginatedBoundResource<T : RealmModel, V, K> @MainThread protected constructor(
) {

    private lateinit var dataSourceFactoryForPagingComponent: DataSource.Factory<Int, T>
    private lateinit var realmSourceFactor: Monarchy.RealmDataSourceFactory<T>
    private lateinit var paginationCallback: BoundaryPaginationCallback
    private lateinit var monarchy: Monarchy
    private lateinit var dataSourceLive: MutableLiveData<K>
    private var forceRefresh: Boolean = false
    private val result = MediatorLiveData<Resource<K>>()


    /**
     * Runs from setupPagination, after the subclass's initializers, because the abstract hooks
     * called here read subclass properties.
     */
    private fun start() {
        //setting up the observer to respond to any registered LifeCycleOwner
        liveDataReceiver(result)

        //Pagination setting up below
        monarchy = provideMonarchyInstance()
        dataSourceLive = loadFromDb()
        // Detaches after the first db emission and re-attaches to keep publishing data only when
        // shouldFetch() is false.
        result.addSource(dataSourceLive) { data ->
            result.removeSource(dataSourceLive)
            if (!shouldFetch()) {
                result.addSource(dataSourceLive) { newData ->
                    newData?.let { result.value = Resource.success<K>(newData) }
                }
            }
        }

    }

    /**
     * Publishes loading(true) first, then loading(false) before either outcome is handled, so
     * observers can toggle a progress state.
     */
    private fun fetchFromNetwork(dbSource: LiveData<K>) {
        //data is loading
        result.value = Resource.loading<K>(true)
        val call = createCall()
        // A null call sends no request and leaves loading(true) as the latest value. On Android,
        // Retrofit delivers these callbacks on the main thread, which setting result.value needs.
        call?.enqueue(object : Callback<V> {
            override fun onResponse(call: Call<V>, response: Response<V>) {
                result.value = Resource.loading<K>(false)
                result.removeSource(dbSource)
                // Non-2xx responses also come here, and body() is then null, so saveCallResult
                // receives null.
                saveResultAndReInit(response)


            }

            override fun onFailure(call: Call<V>, t: Throwable) {
                //we are getting error response
                result.value = Resource.loading<K>(false)
                call.cancel()
                Timber.d(t)
                result.removeSource(dbSource)
                // The error code is derived from the throwable so observers can tell failure kinds
                // apart.
                loadOfflineData(t, getCustomErrorCodePerHttp(t))


            }
        })
    }


    /**
     * Success only when the db has data and offlineDataExist() agrees; otherwise an error that
     * still carries the db data, possibly null. Each call attaches a new source that stays on
     * result.
     */
    private fun loadOfflineData(t: Throwable, responseCode: Int = -1) {
        result.addSource(loadFromDb()) { oldData ->
            if (oldData != null && offlineDataExist())
                result.value = Resource.success<K>(oldData!!)
            else
                result.value = Resource.error<K>(getCustomErrorMessageAsPerHttp(t), oldData, responseCode)
        }
    }


    @MainThread
    protected abstract fun liveDataReceiver(receiver: MutableLiveData<Resource<K>>)

    @MainThread
    protected abstract fun loadFromDb(): MutableLiveData<K>

    @MainThread
    protected abstract fun createCall(): Call<V>?

    @WorkerThread
    protected abstract fun saveCallResult(item: V?)

    @MainThread
    protected abstract fun offlineDataExist(): Boolean

    @MainThread
    protected abstract fun rawResponse(rawResponse: Response<V>)

    @MainThread
    private fun shouldFetch(): Boolean {
        return true
    }



    @MainThread
    protected abstract fun provideMonarchyInstance(): Monarchy

    @MainThread
    protected abstract fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<T>

    @MainThread
    protected abstract fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<T>): DataSource.Factory<Int, T>

    @MainThread
    protected abstract fun providePageConfig(): PagedList.Config

    @MainThread
    protected abstract fun currentPageNumber(): Long

    @MainThread
    protected abstract fun provideInitialLoadKey(): Int

    @MainThread
    protected abstract fun forceRefresh(): Boolean

    /**
     * Saves on a background thread, then reloads from the db on the UI thread, so the reloaded
     * data includes what was just saved.
     */
    @MainThread
    private fun saveResultAndReInit(response: Response<V>) {
        doAsync {
            saveCallResult(response.body())
            uiThread {
                rawResponse(response)
                result.addSource(loadFromDb()) { newData ->
                    newData?.let { result.value = Resource.success<K>(newData) }
                }
            }
        }

    }

    fun getAsLiveData(): MutableLiveData<Resource<K>> {
        return result
    }

    /**
     * Monarchy gets the same realm factory that the mapping wraps, so the paged list follows db
     * changes.
     */
    fun setupPagination(): LiveData<PagedList<T>> {
        start()
        //setting up the realm source which queries on the DB
        val realmDataSource = createRealmDataSource()
        realmSourceFactor = realmDataSource
        //setting up the combination of datasource to the DataSource.Factory, helps in converting the RealmDataSource
        // to DataSource Factory Mapping to Pagination compatible format
        dataSourceFactoryForPagingComponent = createDataSourceMapping(realmSourceFactor)
        //setting up callbacks to observe the pages scrolling
        paginationCallback = BoundaryPaginationCallback(this)


        //creating a config file
        val config = providePageConfig()

        //configuring the builder
        val livePagedListBuilder = LivePagedListBuilder(
            dataSourceFactoryForPagingComponent, config
        ).setInitialLoadKey(
            provideInitialLoadKey()
        ).setBoundaryCallback(paginationCallback)


        //now returning the pagedList as LiveData<>
        return monarchy.findAllPagedWithChanges(realmSourceFactor, livePagedListBuilder) as LiveData<PagedList<T>>
    }

    //this model is used to fetch more from the SERVER
    private inner class BoundaryPaginationCallback(private val networkBoundResource: NetworkPaginatedBoundResource<T, V, K>) : PagedList.BoundaryCallback<T>() {

        /**
         * A current page number of -1 stops network fetches, both on an empty list and at its end.
         */
        override fun onZeroItemsLoaded() {
            //Load more from the network
            if (networkBoundResource.currentPageNumber() != -1L) {
                networkBoundResource.fetchFromNetwork(networkBoundResource.dataSourceLive)
            }
        }

        override fun onItemAtEndLoaded(itemAtEnd: T) {
            //Load more from the network
            if (networkBoundResource.currentPageNumber() != -1L) {
                networkBoundResource.fetchFromNetwork(networkBoundResource.dataSourceLive)
            }
        }
    }


}
