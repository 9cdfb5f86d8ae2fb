/*
 * Litter counts by status, read from the JSON keys "IN-PROGRESS" and "PENDING"; a missing key
 * stays null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserLitterCountProgressResponse(
	@Expose
	@SerializedName("IN-PROGRESS")
	val inProgressCount: Long? = null,
	@Expose
	@SerializedName("PENDING")
	val pendingCount: Long? = null
)
