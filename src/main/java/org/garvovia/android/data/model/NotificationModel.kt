/*
 * Gson model for one notification, with title, message, creation time and an optional context key
 * and value.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("contextKey")
    var contextKey: String? = null,
    @SerializedName("contextValue")
    var contextValue: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    val isLoader: Boolean = false
)
