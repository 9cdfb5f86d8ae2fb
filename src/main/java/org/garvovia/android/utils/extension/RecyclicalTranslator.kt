/*
 * Adapts a recyclical SelectableDataSource into a DragSelectReceiver, so drag selection reads and
 * changes the data source's own selection by index.
 */
package org.garvovia.android.utils.extension

import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import com.afollestad.recyclical.datasource.SelectableDataSource

fun SelectableDataSource<*>.asDragSelectReceiver(): DragSelectReceiver {
    // Named alias for the receiver, because inside the anonymous object this refers to the object
    // itself.
    val thisAsDragSelectReceiver = this
    return object : DragSelectReceiver {
        override fun getItemCount(): Int {
            return thisAsDragSelectReceiver.size()
        }

        override fun isSelected(index: Int): Boolean {
            return thisAsDragSelectReceiver.isSelectedAt(index)
        }

        /**
         * Every index may be dragged over and selected.
         */
        override fun isIndexSelectable(index: Int): Boolean {
            return true
        }

        override fun setSelected(index: Int, selected: Boolean) {
            if (selected) {
                thisAsDragSelectReceiver.selectAt(index)
            } else {
                thisAsDragSelectReceiver.deselectAt(index)
            }
        }
    }
}
