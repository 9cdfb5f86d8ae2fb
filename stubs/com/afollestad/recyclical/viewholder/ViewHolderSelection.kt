// Stands in for recyclical's view holder selection check (com.afollestad:recyclical, not served).
package com.afollestad.recyclical.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.RecyclicalAdapter
import com.afollestad.recyclical.datasource.SelectableDataSource

fun RecyclerView.ViewHolder.isSelected(): Boolean {
    val source = (bindingAdapter as? RecyclicalAdapter)?.dataSource as? SelectableDataSource<*>
    return source?.isSelectedAt(bindingAdapterPosition) ?: false
}
