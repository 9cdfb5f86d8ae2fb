/*
 * Parcelable inner notification data: name and image fields plus a contextKey string with an Int
 * contextValue. All fields are nullable and default to null.
 */
package org.garvovia.android.firebase

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationPayload(
    val name: String? = null,
    val image: String? = null,
    val photo: String? = null,
    val contextKey: String? = null,
    val contextValue: Int? = null
) : Parcelable
