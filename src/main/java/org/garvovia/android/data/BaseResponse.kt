/*
 * Shared Gson-mapped code and message fields that only subclasses may assign.
 */
package org.garvovia.android.data

import com.google.gson.annotations.SerializedName

abstract class BaseResponse {

    @SerializedName("code")
    var code: Int? = null
        protected set

    @SerializedName("message")
    var message: String? = null
        protected set
}
