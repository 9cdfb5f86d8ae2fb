/*
 * Gson model for a response whose "data" key holds one boolean; a missing key leaves it false.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class MessageResponse(
        @SerializedName("data")
        @Expose
        var data: Boolean = false) : BaseResponse() {

}
