/*
 * Holds four boolean user settings that Gson serializes into a request body.
 */
package org.garvovia.android.data.model.request

import com.google.gson.annotations.SerializedName

data class UserSettingsRequest(
    @SerializedName("ai_suggestions") val ai_suggestions: Boolean,
    @SerializedName("high_accuracy") val high_accuracy: Boolean,
    @SerializedName("upload_wifi") val upload_wifi: Boolean,
    @SerializedName("open_data") val open_data_access: Boolean,
)
