// Stands in for recyclical's data sources (com.afollestad:recyclical, not served): a list the adapter reads, with selection.
package com.afollestad.recyclical.datasource

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps items in a list and tells the attached adapter of each change. The selectable subclass
 * keeps selected positions in a sorted set. It moves them down one when an earlier item is removed
 * and drops them all on set or clear. Its one listener is called when a selection actually
 * changes.
 */
open class DataSource<IT : Any> {
    private val items = mutableListOf<IT>()
    internal var adapter: RecyclerView.Adapter<*>? = null

    fun size(): Int = items.size

    operator fun get(index: Int): IT = items[index]

    open fun set(newItems: List<IT>) {
        items.clear()
        items.addAll(newItems)
        invalidateAll()
    }

    open fun clear() {
        items.clear()
        invalidateAll()
    }

    open fun removeAt(index: Int) {
        items.removeAt(index)
        adapter?.notifyItemRemoved(index)
    }

    fun invalidateAt(index: Int) {
        adapter?.notifyItemChanged(index)
    }

    fun invalidateAll() {
        adapter?.notifyDataSetChanged()
    }
}

class SelectableDataSource<IT : Any> : DataSource<IT>() {
    private val selected = sortedSetOf<Int>()
    private var selectionListener: ((SelectableDataSource<IT>) -> Unit)? = null

    fun isSelectedAt(index: Int): Boolean = index in selected

    fun selectAt(index: Int) = changeSelection(index, true)

    fun deselectAt(index: Int) = changeSelection(index, false)

    fun toggleSelectionAt(index: Int) = changeSelection(index, !isSelectedAt(index))

    fun deselectAll() {
        if (selected.isEmpty()) return
        val was = selected.toList()
        selected.clear()
        was.forEach { invalidateAt(it) }
        selectionListener?.invoke(this)
    }

    fun hasSelection(): Boolean = selected.isNotEmpty()

    fun getSelectionCount(): Int = selected.size

    fun onSelectionChange(block: (SelectableDataSource<IT>) -> Unit) {
        selectionListener = block
    }

    override fun set(newItems: List<IT>) {
        selected.clear()
        super.set(newItems)
    }

    override fun clear() {
        val had = hasSelection()
        selected.clear()
        super.clear()
        if (had) selectionListener?.invoke(this)
    }

    override fun removeAt(index: Int) {
        val shifted = selected.filter { it != index }.map { if (it > index) it - 1 else it }
        val changed = shifted.size != selected.size
        selected.clear()
        selected.addAll(shifted)
        super.removeAt(index)
        if (changed) selectionListener?.invoke(this)
    }

    private fun changeSelection(index: Int, select: Boolean) {
        if (index !in 0 until size() || isSelectedAt(index) == select) return
        if (select) selected.add(index) else selected.remove(index)
        invalidateAt(index)
        selectionListener?.invoke(this)
    }
}

fun <T : Any> emptyDataSourceTyped(): DataSource<T> = DataSource()

fun <T : Any> emptySelectableDataSourceTyped(): SelectableDataSource<T> = SelectableDataSource()
