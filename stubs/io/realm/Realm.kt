// Stands in for Realm Java (io.realm): its native core loads only on Android, so objects are kept in
// memory, one store per configuration name, shared by every Realm instance opened on it.
package io.realm

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.Closeable
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Unlike Realm Java, nothing here calls the compaction callback, runs the migration or checks the
 * schema version; the configuration only carries them.
 */
interface CompactOnLaunchCallback {
    fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean
}

class RealmConfiguration private constructor(
    val realmFileName: String,
    val schemaVersion: Long,
    val migration: RealmMigration?,
    val compactOnLaunchCallback: CompactOnLaunchCallback?
) {
    class Builder {
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var migration: RealmMigration? = null
        private var compactOnLaunch: CompactOnLaunchCallback? = null

        fun name(filename: String) = apply { name = filename }
        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }
        fun migration(migration: RealmMigration) = apply { this.migration = migration }
        fun compactOnLaunch(callback: CompactOnLaunchCallback) = apply { compactOnLaunch = callback }
        fun build() = RealmConfiguration(name, schemaVersion, migration, compactOnLaunch)
    }
}

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    internal val store = RealmStore.of(configuration)
    private val thread = Thread.currentThread()

    init {
        store.open.add(this)
    }

    fun interface Transaction {
        fun execute(realm: Realm)

        fun interface OnSuccess {
            fun onSuccess()
        }

        fun interface OnError {
            fun onError(error: Throwable)
        }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    /**
     * Nested calls only deepen a count here, whereas Realm throws IllegalStateException when a
     * write transaction is already open.
     */
    fun beginTransaction() = store.begin()

    fun commitTransaction() = store.commit()

    /** Changes made before an exception stay: the in-memory store has no rollback. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } finally {
            // Realm instead cancels the transaction on an exception and then rethrows it.
            commitTransaction()
        }
    }

    /** Runs on a background thread; the callback is posted to the calling thread's looper. */
    fun executeTransactionAsync(transaction: Transaction, onSuccess: Transaction.OnSuccess, onError: Transaction.OnError) {
        // Without a looper this falls back to the main looper, where Realm throws
        // IllegalStateException; no task handle is returned to cancel it, unlike Realm's
        // RealmAsyncTask.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        asyncExecutor.execute {
            val error = runCatching { getInstance(configuration).use { it.executeTransaction(transaction) } }.exceptionOrNull()
            handler.post { if (error == null) onSuccess.onSuccess() else onError.onError(error) }
        }
    }

    /**
     * No write transaction is needed here or for the deletes below, unlike Realm, which throws
     * outside one.
     */
    fun insertOrUpdate(realmObject: RealmModel) {
        store.copyIn(realmObject, IdentityHashMap())
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) {
        val done = IdentityHashMap<Any, Any>()
        objects.forEach { store.copyIn(it, done) }
    }

    /**
     * An unmanaged object is copied too, where Realm throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyFromRealm(realmObject: E): E = store.copyOut(realmObject, IdentityHashMap()) as E

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E>): MutableList<E> {
        val done = IdentityHashMap<Any, Any>()
        return realmObjects.mapTo(ArrayList()) { store.copyOut(it, done) as E }
    }

    fun delete(clazz: Class<out RealmModel>) = store.delete(store.rows(clazz))

    fun deleteAll() = store.delete(store.allRows())

    /** Every read sees the latest committed state, so there is nothing to advance. */
    fun refresh() {}

    override fun close() {
        store.open.remove(this)
    }

    companion object {
        private val asyncExecutor = Executors.newSingleThreadExecutor { Thread(it, "realm-async").apply { isDaemon = true } }
        @Volatile
        private var defaultConfiguration: RealmConfiguration? = null

        @JvmStatic
        fun init(context: Context) {
            if (defaultConfiguration == null) defaultConfiguration = RealmConfiguration.Builder().build()
        }

        @JvmStatic
        fun getDefaultConfiguration(): RealmConfiguration? = defaultConfiguration

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun removeDefaultConfiguration() {
            defaultConfiguration = null
        }

        @JvmStatic
        fun getDefaultInstance(): Realm =
            getInstance(defaultConfiguration ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method."))

        /**
         * Each call builds a new instance, while Realm hands back the thread's cached one and
         * counts references.
         */
        @JvmStatic
        fun getInstance(configuration: RealmConfiguration) = Realm(configuration)

        @JvmStatic
        fun getGlobalInstanceCount(configuration: RealmConfiguration) = RealmStore.of(configuration).open.size

        @JvmStatic
        fun getLocalInstanceCount(configuration: RealmConfiguration) =
            RealmStore.of(configuration).open.count { it.thread === Thread.currentThread() }
    }
}

/** The stored objects of one configuration. Writes hold [lock]; a commit tells [listeners] which classes changed. */
internal class RealmStore {
    val lock = ReentrantLock()
    val open = CopyOnWriteArrayList<Realm>()
    val listeners = CopyOnWriteArrayList<(Set<Class<*>>) -> Unit>()
    private val tables = HashMap<Class<*>, MutableList<Any>>()
    private var depth = 0
    private val before = HashMap<Class<*>, List<Any?>>()

    fun begin() {
        lock.lock()
        depth++
    }

    fun commit() {
        val changed = if (depth == 1) before.filter { (c, rows) -> !same(snapshot(c), rows) }.keys.toSet() else emptySet()
        if (depth == 1) before.clear()
        depth--
        lock.unlock()
        if (changed.isNotEmpty()) listeners.forEach { it(changed) }
    }

    /** Inside a write transaction, remembers the class's rows as they were so commit can tell a change. */
    private fun touch(c: Class<*>) {
        if (depth > 0 && lock.isHeldByCurrentThread && c !in before) before[c] = snapshot(c)
    }

    private fun snapshot(c: Class<*>): List<Any?> = tables[c].orEmpty().map { row ->
        listOf(row) + Model.of(c).fields.values.map { f -> f.get(row).let { if (it is RealmList<*>) ArrayList(it) else it } }
    }

    /** Models compare by identity (some override equals), lists element by element. */
    private fun same(a: Any?, b: Any?): Boolean = when {
        a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { same(a[it], b[it]) }
        a is RealmModel || b is RealmModel -> a === b
        else -> a == b
    }

    /**
     * Reads take the write lock, so they wait out another thread's transaction; Realm readers
     * never block on a writer.
     */
    fun rows(c: Class<*>): List<Any> = lock.withLock {
        touch(c)
        ArrayList(tables[c].orEmpty())
    }

    fun allRows(): List<Any> = lock.withLock { tables.values.flatten() }

    /** Stores [obj] and what it links to; a row with the same primary key is updated in place. */
    fun copyIn(obj: Any, done: IdentityHashMap<Any, Any>): Any = lock.withLock {
        done[obj]?.let { return it }
        if ((obj as? RealmObject)?.store === this) return obj
        val c = obj.javaClass
        val model = Model.of(c)
        touch(c)
        val table = tables.getOrPut(c) { ArrayList() }
        val key = model.primaryKey?.get(obj)
        val target = model.primaryKey?.let { pk -> table.firstOrNull { pk.get(it) == key } }
            ?: model.newInstance().also { (it as? RealmObject)?.store = this; table.add(it) }
        done[obj] = target
        // As in Realm, a stored object's list field is never null: an unset one is stored empty.
        model.fields.values.forEach { f ->
            f.set(target, copyValue(f.get(obj)) { copyIn(it, done) } ?: RealmList<Any?>().takeIf { f.type == RealmList::class.java })
        }
        target
    }

    /** A detached deep copy of a stored object. */
    fun copyOut(obj: Any, done: IdentityHashMap<Any, Any>): Any = lock.withLock {
        done[obj]?.let { return it }
        val model = Model.of(obj.javaClass)
        val copy = model.newInstance()
        done[obj] = copy
        model.fields.values.forEach { f -> f.set(copy, copyValue(f.get(obj)) { copyOut(it, done) }) }
        copy
    }

    private fun copyValue(value: Any?, copy: (Any) -> Any): Any? = when (value) {
        is RealmModel -> copy(value)
        is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(if (it is RealmModel) copy(it) else it) } }
        else -> value
    }

    /** Removes the rows, and the links and list entries that point at them. */
    fun delete(rows: Collection<Any>) = lock.withLock {
        val gone = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()).apply { addAll(rows) }
        if (gone.isEmpty()) return@withLock
        tables.keys.forEach { touch(it) }
        tables.values.forEach { table -> table.removeIf { it in gone } }
        for ((c, table) in tables) for (row in table) for (f in Model.of(c).fields.values) {
            val value = f.get(row)
            if (value is RealmModel && value in gone) f.set(row, null) else if (value is RealmList<*>) (value as MutableList<*>).removeAll { it in gone }
        }
        gone.forEach { (it as? RealmObject)?.store = null }
    }

    companion object {
        private val stores = ConcurrentHashMap<String, RealmStore>()
        fun of(configuration: RealmConfiguration): RealmStore = stores.getOrPut(configuration.realmFileName) { RealmStore() }
    }
}
