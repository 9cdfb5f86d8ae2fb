/*
 * Review totals from JSON; reviewedPercent is read as sent rather than computed here from the two
 * counts.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserLitterReviewStatsResponse(
	@Expose
	@SerializedName("totalLitters")
	val totalLitters: Long? = null,
	@Expose
	@SerializedName("totalReviewed")
	val totalReviewed: Long? = null,
	@Expose
	@SerializedName("reviewedPercent")
	val reviewedPercent: Double? = null
)
