/*
 * Holds one id, key and value entry that Gson reads from JSON and Android can parcel.
 */
package org.garvovia.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FaqAndResource(
    @SerializedName("id")
    val id: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
) : Parcelable
