/*
 * Gson-mapped deletion reply whose "data" field holds a DeleteLitter with both counts.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class DeleteLitterResponse(
        @SerializedName("data") var data: DeleteLitter
): BaseResponse()
