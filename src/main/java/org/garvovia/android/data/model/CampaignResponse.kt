/*
 * Holds one campaign as read from JSON, with each server key bound by @SerializedName and the
 * nested user object parsed into CampaignUser.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.garvovia.android.utils.EpochDateTypeAdapter

data class CampaignResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("mission")
    val mission: String? = null,
    @SerializedName("banner")
    val banner: String? = null,
    @SerializedName("expiresAt")
    @JsonAdapter(EpochDateTypeAdapter::class)
    val expiresAt: Date = Date(),
    @SerializedName("startDate")
    val startDate: Long? = null,
    @SerializedName("litterCount")
    val litterCount: Int? = null,
    @SerializedName("litterQuantityTarget")
    val litterQuantityTarget: Int? = null,
    @SerializedName("partnerId")
    val partnerId: Int? = null,
    @SerializedName("user")
    val user: CampaignUser? = null,
    var isSelected: Boolean = false,
    val isLoader: Boolean = false,
    val isInvisibleItem: Boolean = false
)
