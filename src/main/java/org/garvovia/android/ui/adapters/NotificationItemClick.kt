/*
 * Callback that a notification row uses to report which NotificationModel was tapped.
 */
package org.garvovia.android.ui.adapters

import org.garvovia.android.data.model.NotificationModel

interface NotificationItemClick {
    fun onItemClicked(item: NotificationModel)
}
