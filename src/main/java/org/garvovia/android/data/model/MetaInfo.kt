package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * "meta": {
		"total": 20
	}
 */
data class MetaInfo (
        @SerializedName("total") val total: Long )
