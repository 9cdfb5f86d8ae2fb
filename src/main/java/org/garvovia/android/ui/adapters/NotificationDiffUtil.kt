/*
 * DiffUtil callback for notification lists. Ids match items across updates, and equals() decides
 * whether a matched row is rebound.
 */
package org.garvovia.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import org.garvovia.android.data.model.NotificationModel

class NotificationDiffUtil : DiffUtil.ItemCallback<NotificationModel>() {
    override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean = oldItem == newItem
}
