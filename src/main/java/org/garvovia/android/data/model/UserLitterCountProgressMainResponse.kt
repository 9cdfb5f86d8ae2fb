/*
 * Wraps the in-progress and pending litter counts a JSON response carries under "data"; if the key
 * is absent, the value stays null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class UserLitterCountProgressMainResponse(
    @Expose
    @SerializedName("data")
    var data: UserLitterCountProgressResponse? = null
) : BaseResponse()
