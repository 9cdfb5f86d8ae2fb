/*
 * DiffUtil callback for task lists. Rows match by id and are rebound when equals() reports a
 * change.
 */
package org.garvovia.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import org.garvovia.android.data.model.TasksResponse

class TaskAdapterDiffUtil : DiffUtil.ItemCallback<TasksResponse>() {
    override fun areItemsTheSame(oldItem: TasksResponse, newItem: TasksResponse): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TasksResponse, newItem: TasksResponse): Boolean = oldItem == newItem
}
