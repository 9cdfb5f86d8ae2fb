/*
 * Converts a NotificationModel into the NotificationMainPayload type from the firebase package.
 */
package org.garvovia.android.data.model

import org.garvovia.android.firebase.NotificationMainPayload
import org.garvovia.android.firebase.NotificationPayload

fun NotificationModel.asNotificationMainPayload(): NotificationMainPayload {
    // The arguments are positional: the context fields into NotificationPayload, then title,
    // message, a fixed null, and createdAt.
    return NotificationMainPayload(
            NotificationPayload(name, image,photo,contextKey,contextValue),
            this.title,
            this.message,
            null,
            this.createdAt
    )
}
