/*
 * Four boolean user settings read from snake_case JSON keys; open_data_access is filled from the
 * key "open_data".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class UserSettings(
    @SerializedName("ai_suggestions")
    val ai_suggestions: Boolean,
    @SerializedName("high_accuracy")
    val high_accuracy: Boolean,
    @SerializedName("upload_wifi")
    val upload_wifi: Boolean,
    @SerializedName("open_data")
    val open_data_access: Boolean
)
