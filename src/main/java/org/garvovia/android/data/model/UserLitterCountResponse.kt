/*
 * Two counts read by Gson from "litterCount" and "partnerLitterCount"; each stays null when its
 * key is absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserLitterCountResponse(
	@Expose
	@SerializedName("litterCount")
	val litterCount: Long? = null,
	@Expose
	@SerializedName("partnerLitterCount")
	val partnerLitterCount: Long? = null
)
