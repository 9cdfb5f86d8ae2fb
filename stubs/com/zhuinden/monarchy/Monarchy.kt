// Stands in for Monarchy (com.zhuinden.monarchy), which is not served: LiveData and paging 2 data
// sources over the in-memory Realm stand-in, queried again when a transaction changes the queried class.
package com.zhuinden.monarchy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmQuery

class Monarchy private constructor(private val configuration: RealmConfiguration?) {

    class Builder {
        private var configuration: RealmConfiguration? = null

        fun setRealmConfiguration(realmConfiguration: RealmConfiguration) = apply { configuration = realmConfiguration }

        fun build() = Monarchy(configuration)
    }

    fun interface Query<T : RealmModel> {
        fun createQuery(realm: Realm): RealmQuery<T>
    }

    private fun openRealm() = Realm.getInstance(configuration ?: Realm.getDefaultConfiguration()!!)

    /** Runs the query and returns detached copies with the queried class. */
    private fun <T : RealmModel> copied(query: Query<T>): Pair<Class<T>, List<T>> = openRealm().use { realm ->
        val realmQuery = query.createQuery(realm)
        realmQuery.clazz to realm.copyFromRealm(realmQuery.findAll())
    }

    /** Runs [onChange] after each commit that changes [clazz]; returns the call that stops it. */
    private fun listen(clazz: () -> Class<*>?, onChange: () -> Unit): () -> Unit {
        val store = openRealm().use { it.store }
        val listener: (Set<Class<*>>) -> Unit = { changed -> if (clazz() in changed) onChange() }
        store.listeners.add(listener)
        return { store.listeners.remove(listener) }
    }

    fun <T : RealmModel> findAllCopiedWithChanges(query: Query<T>): LiveData<List<T>> = object : MutableLiveData<List<T>>() {
        private var clazz: Class<T>? = null
        private var stop: (() -> Unit)? = null

        private fun load() = copied(query).let { (c, rows) ->
            clazz = c
            postValue(rows)
        }

        override fun onActive() {
            stop = listen({ clazz }, ::load)
            load()
        }

        override fun onInactive() {
            stop?.invoke()
        }
    }

    fun <T : RealmModel> createDataSourceFactory(query: Query<T>) = RealmDataSourceFactory(this, query)

    /** The builder already holds the (mapped) factory; its data sources invalidate themselves on change. */
    fun <R : RealmModel, T> findAllPagedWithChanges(
        dataSourceFactory: DataSource.Factory<Int, R>,
        livePagedListBuilder: LivePagedListBuilder<Int, T>
    ): LiveData<PagedList<T>> = livePagedListBuilder.build()

    class RealmDataSourceFactory<T : RealmModel> internal constructor(
        private val monarchy: Monarchy,
        private val query: Query<T>
    ) : DataSource.Factory<Int, T>() {

        /** Pages over the results as they were when created; a change to the queried class invalidates it. */
        override fun create(): DataSource<Int, T> = object : PositionalDataSource<T>() {
            private var clazz: Class<T>? = null
            private val stop = monarchy.listen({ clazz }, ::invalidate)
            private val rows = monarchy.copied(query).let { (c, rows) -> clazz = c; rows }

            init {
                addInvalidatedCallback { stop() }
            }

            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
                val position = computeInitialLoadPosition(params, rows.size)
                val size = computeInitialLoadSize(params, position, rows.size)
                callback.onResult(rows.subList(position, position + size), position, rows.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
                callback.onResult(rows.subList(params.startPosition, minOf(rows.size, params.startPosition + params.loadSize)))
            }
        }
    }
}
