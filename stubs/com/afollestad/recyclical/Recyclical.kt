// Stands in for recyclical (com.afollestad:recyclical, not served): binds a RecyclerView to a data source through item definitions.
package com.afollestad.recyclical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.SelectableDataSource

class ItemDefinition<IT : Any, VH : RecyclerView.ViewHolder>(
    internal val itemClass: Class<IT>,
    internal val layout: Int
) {
    private var creator: ((View) -> VH)? = null
    private var binder: (VH.(Int, IT) -> Unit)? = null
    private var clickBlock: (SelectionStateProvider<IT>.(Int) -> Unit)? = null
    private var longClickBlock: (SelectionStateProvider<IT>.(Int) -> Unit)? = null

    fun onBind(creator: (View) -> VH, block: VH.(index: Int, item: IT) -> Unit) {
        this.creator = creator
        binder = block
    }

    fun onClick(block: SelectionStateProvider<IT>.(index: Int) -> Unit) {
        clickBlock = block
    }

    fun onLongClick(block: SelectionStateProvider<IT>.(index: Int) -> Unit) {
        longClickBlock = block
    }

    internal fun createHolder(view: View): RecyclerView.ViewHolder =
        creator?.invoke(view) ?: object : RecyclerView.ViewHolder(view) {}

    @Suppress("UNCHECKED_CAST")
    internal fun bind(holder: RecyclerView.ViewHolder, index: Int, item: Any) {
        binder?.invoke(holder as VH, index, item as IT)
    }

    internal fun click(dataSource: DataSource<*>, index: Int, long: Boolean): Boolean {
        val block = (if (long) longClickBlock else clickBlock) ?: return false
        SelectionStateProvider<IT>(dataSource, index).block(index)
        return true
    }
}

class SelectionStateProvider<IT : Any>(private val dataSource: DataSource<*>, private val index: Int) {
    @Suppress("UNCHECKED_CAST")
    val item: IT
        get() = dataSource[index] as IT

    fun toggleSelection() {
        (dataSource as? SelectableDataSource<*>)?.toggleSelectionAt(index)
    }
}

class RecyclicalSetup(private val recyclerView: RecyclerView) {
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var dataSource: DataSource<*>? = null
    private val definitions = mutableListOf<ItemDefinition<*, *>>()

    fun withLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    fun withDataSource(dataSource: DataSource<*>) {
        this.dataSource = dataSource
    }

    @PublishedApi
    internal fun addDefinition(definition: ItemDefinition<*, *>) {
        definitions.add(definition)
    }

    internal fun attach() {
        val source = dataSource ?: throw IllegalStateException("withDataSource was not called")
        layoutManager?.let { recyclerView.layoutManager = it }
        val adapter = RecyclicalAdapter(source, definitions.toList())
        source.adapter = adapter
        recyclerView.adapter = adapter
    }
}

class RecyclicalAdapter internal constructor(
    val dataSource: DataSource<*>,
    private val definitions: List<ItemDefinition<*, *>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSource.size()

    override fun getItemViewType(position: Int): Int {
        val item = dataSource[position]
        val type = definitions.indexOfFirst { it.itemClass.isInstance(item) }
        check(type >= 0) { "No withItem for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val definition = definitions[viewType]
        val view = LayoutInflater.from(parent.context).inflate(definition.layout, parent, false)
        val holder = definition.createHolder(view)
        view.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) definition.click(dataSource, index, false)
        }
        view.setOnLongClickListener {
            val index = holder.bindingAdapterPosition
            index != RecyclerView.NO_POSITION && definition.click(dataSource, index, true)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        definitions[holder.itemViewType].bind(holder, position, dataSource[position])
    }
}

fun RecyclerView.setup(block: RecyclicalSetup.() -> Unit) {
    RecyclicalSetup(this).apply(block).attach()
}

inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> RecyclicalSetup.withItem(
    @LayoutRes layout: Int,
    block: ItemDefinition<IT, VH>.() -> Unit
) {
    addDefinition(ItemDefinition<IT, VH>(IT::class.java, layout).apply(block))
}
