package org.garvovia.android.network.base

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zhuinden.monarchy.Monarchy
import io.realm.RealmModel
import org.garvovia.android.utils.extension.getCustomErrorCodePerHttp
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
 * @param <K> What the user receives from search or live data request
 * @param <L> Item type of the paged list
 */

abstract class LitterNetworkPaginatedBoundResource<T : RealmModel, V, K, L> @MainThread protected constructor() {
    private val result = MediatorLiveData<Resource<K>>()

    private lateinit var monarchy: Monarchy
    //Local database data source
    private lateinit var dataSourceLive: MutableLiveData<K>

    private var forceRefresh = false

    //Database source observed after the last network result or failure
    private var reloadedDbSource: LiveData<K>? = null

    //For paging
    private lateinit var paginationCallback: LitterNetworkPaginatedBoundResource<T, V, K, L>.BoundaryPaginationCallback
    private lateinit var realmSourceFactor: Monarchy.RealmDataSourceFactory<T>
    private lateinit var dataSourceFactoryForPagingComponent: DataSource.Factory<Int, L>

    val asLiveData: MutableLiveData<Resource<K>>
        get() = result

    /**
     * These abstract calls run during construction, before subclass properties are initialized, so
     * implementations must not depend on them.
     */
    init {
        // The subclass gets the mediator before any value is set on it.
        liveDataReceiver(result)
        monarchy = provideMonarchyInstance()

        //Initialize local database data source and getting it from use side
        dataSourceLive = loadFromDb()
        // The source is removed on its first emission, so this setup decision runs once per
        // instance.
        result.addSource(dataSourceLive
        ) { data ->
            result.removeSource(dataSourceLive)
            // shouldFetch always returns true, so the first database emission always starts a
            // network fetch.
            if (shouldFetch()) {
                fetchFromNetwork(dataSourceLive)
            } else {
                result.addSource(dataSourceLive
                ) { newData ->
                    if (newData != null) {
                        result.value = Resource.success(newData)
                    }
                }
            }
        }
    }

    /**
     * Must run before any boundary callback fires, because the callback and factories are lateinit
     * and assigned here.
     */
    fun setupPagination(): LiveData<PagedList<L>> {
        realmSourceFactor = createRealmDataSource()
        dataSourceFactoryForPagingComponent = createDataSourceMapping(realmSourceFactor)
        paginationCallback = BoundaryPaginationCallback(this)
        return monarchy.findAllPagedWithChanges<T, L>(
            realmSourceFactor,
            LivePagedListBuilder(
                dataSourceFactoryForPagingComponent,
                providePageConfig()
            ).setInitialLoadKey(provideInitialLoadKey())
                .setBoundaryCallback(paginationCallback)
        )
    }

    private fun fetchFromNetwork(dbSource: LiveData<K>) {
        // If createCall returns null nothing is enqueued and loading(true) stays the last value.
        result.value = Resource.loading(true)
        //Getting service call
        val call = createCall()

        //Enqueue call
        call?.enqueue(object : Callback<V> {
            // On Android, Retrofit delivers callbacks on the main thread, so setting LiveData
            // values directly is allowed.
            override fun onFailure(call: Call<V>, t: Throwable) {
                result.value = Resource.loading(false)
                call.cancel()
                Timber.d(t)

                //Remove sources
                result.removeSource(dbSource)


                //Load Offline data
                loadOfflineData(t, getCustomErrorCodePerHttp(t))
            }

            // Non-2xx responses also arrive here with a null body(), so saveCallResult must accept
            // null.
            override fun onResponse(call: Call<V>, response: Response<V>) {
                result.value = Resource.loading(false)
                //Removing sources from result
                result.removeSource(dbSource)

                //Saving result to local database and reloading it
                saveResultAndReInit(response)
            }
        })
    }

    /**
     * A responseCode of -1 means no HTTP status is known.
     */
    private fun loadOfflineData(t: Throwable, responseCode: Int = -1) {
        reloadedDbSource?.let { result.removeSource(it) }
        val dbSource = loadFromDb()
        reloadedDbSource = dbSource
        result.addSource(dbSource
        ) { newData ->
            if (newData != null && offlineDataExist())
                result.value = Resource.success(newData)
            else
                result.value = Resource.error(getCustomErrorMessageAsPerHttp(t), newData, responseCode)
        }
    }

    @MainThread
    private fun shouldFetch(): Boolean = true

    @MainThread
    protected abstract fun saveCallResult(item: V?)

    @MainThread
    protected abstract fun createCall(): Call<V>?

    @MainThread
    protected abstract fun loadFromDb(): MutableLiveData<K>

    @MainThread
    protected abstract fun offlineDataExist(): Boolean

    //For composing result
    @MainThread
    protected abstract fun liveDataReceiver(receiver: MutableLiveData<Resource<K>>)


    /*  Subclass has to override this method for saving raw API response to
        child class variable for further uses */
    @MainThread
    protected abstract fun rawResponse(rawResponse: Response<V>)

    /*
    *   After getting data from server the result is saved locally
    *   and the local database is observed again to inform UI about changes
    */
    @MainThread
    private fun saveResultAndReInit(response: Response<V>) {
        // Saving must finish before the database is read again, or the fresh page would not
        // appear.
        saveCallResult(response.body())
        rawResponse(response)
        // Every fetch replaces the previously added database source on the mediator.
        reloadedDbSource?.let { result.removeSource(it) }
        val dbSource = loadFromDb()
        reloadedDbSource = dbSource
        result.addSource(dbSource
        ) { dbValue ->
            if (dbValue != null)
                result.value = Resource.success(dbValue)
        }
    }

    @MainThread
    protected abstract fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<T>
    @MainThread
    protected abstract fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<T>): DataSource.Factory<Int, L>
    @MainThread
    protected abstract fun provideInitialLoadKey(): Int
    @MainThread
    protected abstract fun providePageConfig(): PagedList.Config
    @MainThread
    protected abstract fun provideMonarchyInstance(): Monarchy
    @MainThread
    protected abstract fun forceRefresh(): Boolean
    protected abstract fun currentPageNumber(): Long

    private inner class BoundaryPaginationCallback(private val networkBoundResource: LitterNetworkPaginatedBoundResource<T, V, K, L>) :
        PagedList.BoundaryCallback<L>() {

        /**
         * A current page number of -1 marks that no further page exists on the server.
         */
        override fun onItemAtEndLoaded(itemAtEnd: L & Any) {
            //If more data is available then request it from network
            if (networkBoundResource.currentPageNumber() != -1L) {
                Timber.d("onItemAtEndLoaded")
                // The same dataSourceLive is passed each time; removing it from the mediator when
                // it is no longer attached does nothing.
                networkBoundResource.fetchFromNetwork(networkBoundResource.dataSourceLive)
            }
        }

        /**
         * Also triggers when the local table is empty, so the first page is fetched from the
         * network.
         */
        override fun onZeroItemsLoaded() {
            //If more data is available then request it from network
            if (networkBoundResource.currentPageNumber() != -1L) {
                Timber.d("onZeroItemsLoaded")
                networkBoundResource.fetchFromNetwork(networkBoundResource.dataSourceLive)
            }
        }
    }

}
