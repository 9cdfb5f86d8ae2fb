/*
 * Meta block whose JSON key total maps to count, which defaults to zero.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class CampaignMeta(
        @SerializedName("total")
        val count: Int = 0
)
