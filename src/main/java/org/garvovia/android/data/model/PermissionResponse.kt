/*
 * Response carrying a nullable PermissionData under key data; @Expose matters only when Gson
 * filters by that annotation.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class PermissionResponse : BaseResponse() {
    @Expose
    @SerializedName("data")
    var data: PermissionData? = null
}
