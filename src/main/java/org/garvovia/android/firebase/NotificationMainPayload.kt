/*
 * Parcelable push-notification content: text, image URL, creation time and a nested payload. Every
 * field is optional and null by default.
 */
package org.garvovia.android.firebase

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationMainPayload(
    val payload: NotificationPayload? = null,
    val title: String? = null,
    val body: String? = null,
    val imageUrl: String? = null,
    val createdAt: String? = null
) : Parcelable
