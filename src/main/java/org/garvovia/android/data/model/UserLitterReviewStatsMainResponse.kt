/*
 * Wraps the review statistics that a JSON response carries under "data", alongside the shared
 * BaseResponse fields.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class UserLitterReviewStatsMainResponse(
    @Expose
    @SerializedName("data")
    var data: UserLitterReviewStatsResponse? = null
) : BaseResponse()
