/*
 * Gallery counts parsed by Gson from JSON; partnerLitterCount is nullable, and inProgress maps the
 * hyphenated "IN-PROGRESS" key.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class GalleryMetaInfo(
    @SerializedName("total")
    val total: Long,
    @SerializedName("litterCount")
    val litterCount: Long,
    @SerializedName("partnerLitterCount")
    val partnerLitterCount: Long?,
    @SerializedName("IN-PROGRESS")
    val inProgress: Long
)
