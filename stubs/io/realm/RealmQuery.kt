// Stands in for Realm Java's queries (io.realm.RealmQuery, RealmResults, Sort) over the in-memory store in Realm.kt.
// Conditions join with and(); or() starts a new alternative (and binds tighter than or, as in Realm);
// beginGroup()/endGroup() bracket conditions; limit and sort apply in the order they are called.
package io.realm

import java.util.Date

/**
 * Rows are plain objects matched through reflection, and findAll filters a copy of the class's
 * rows taken when it runs, so unlike Realm's live RealmResults the list never gains or drops rows
 * after later commits.
 */
enum class Sort { ASCENDING, DESCENDING }

class RealmQuery<E : RealmModel> internal constructor(private val realm: Realm, internal val clazz: Class<E>) {
    private val model = Model.of(clazz)
    private var alternatives = mutableListOf(mutableListOf<(Any) -> Boolean>())
    private val groups = ArrayList<Pair<MutableList<MutableList<(Any) -> Boolean>>, Boolean>>()
    private val steps = mutableListOf<(List<E>) -> List<E>>()
    private var negate = false

    private fun where(field: String, test: (Any?) -> Boolean) = apply {
        val f = model.field(field)
        val not = negate
        negate = false
        alternatives.last().add { row -> test(f.get(row)) != not }
    }

    private fun matches(row: Any, anyOf: List<List<(Any) -> Boolean>>) = anyOf.any { all -> all.all { it(row) } }

    fun equalTo(fieldName: String, value: String?) = where(fieldName) { it == value }
    fun equalTo(fieldName: String, value: Int?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Long?) = where(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Boolean?) = where(fieldName) { it == value }
    fun notEqualTo(fieldName: String, value: Int?) = where(fieldName) { !same(it, value) }
    fun greaterThan(fieldName: String, value: Date) = where(fieldName) { it != null && compare(it, value) > 0 }
    fun `in`(fieldName: String, values: Array<out String?>) = where(fieldName) { it in values }
    fun `in`(fieldName: String, values: Array<out Long?>) = where(fieldName) { v -> values.any { same(v, it) } }
    fun isNull(fieldName: String) = where(fieldName) { it == null }
    fun isNotNull(fieldName: String) = where(fieldName) { it != null }
    fun beginsWith(fieldName: String, value: String) = where(fieldName) { it is String && it.startsWith(value) }

    fun and() = this
    fun or() = apply { alternatives.add(mutableListOf()) }
    fun not() = apply { negate = true }

    fun beginGroup() = apply {
        groups.add(alternatives to negate)
        negate = false
        alternatives = mutableListOf(mutableListOf())
    }

    fun endGroup() = apply {
        val group = alternatives
        val (outer, not) = groups.removeAt(groups.size - 1)
        alternatives = outer
        alternatives.last().add { row -> matches(row, group) != not }
    }

    fun limit(limit: Long) = apply { steps.add { it.take(limit.toInt()) } }
    fun sort(fieldName: String) = sort(fieldName, Sort.ASCENDING)
    fun sort(fieldName: String, sortOrder: Sort) = apply {
        val f = model.field(fieldName)
        val ascending = Comparator<E> { a, b -> compare(f.get(a), f.get(b)) }
        steps.add { it.sortedWith(if (sortOrder == Sort.ASCENDING) ascending else ascending.reversed()) }
    }

    @Suppress("UNCHECKED_CAST")
    fun findAll(): RealmResults<E> {
        val rows = realm.store.rows(clazz).filter { row -> matches(row, alternatives) } as List<E>
        return RealmResults(realm, steps.fold(rows) { acc, step -> step(acc) }.toMutableList())
    }

    fun findFirst(): E? = findAll().firstOrNull()

    fun count(): Long = findAll().size.toLong()

    private fun same(a: Any?, b: Any?) = if (a is Number && b is Number) compare(a, b) == 0 else a == b

    @Suppress("UNCHECKED_CAST")
    private fun compare(a: Any?, b: Any?): Int = when {
        a == null || b == null -> if (a == null) (if (b == null) 0 else -1) else 1
        a is Number && b is Number ->
            if (a is Double || a is Float || b is Double || b is Float) a.toDouble().compareTo(b.toDouble())
            else a.toLong().compareTo(b.toLong())
        else -> (a as Comparable<Any>).compareTo(b)
    }
}

/** The rows a query found, as they were when it ran. */
class RealmResults<E> internal constructor(private val realm: Realm, private val rows: MutableList<E>) : java.util.AbstractList<E>() {
    override fun get(index: Int): E = rows[index]
    override val size: Int get() = rows.size

    /**
     * No write transaction is needed here, unlike Realm, which throws outside one.
     */
    fun deleteAllFromRealm(): Boolean {
        if (rows.isEmpty()) return false
        realm.store.delete(rows as List<Any>)
        rows.clear()
        return true
    }
}
