package org.garvovia.android.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorResponse {

    @Expose
    @SerializedName("code")
    var code: Int = 0

    @Expose
    @SerializedName("data")
    var isData: Boolean = false

    @Expose
    @SerializedName("message")
    var message: String? = null
        // nullable because the message stays null when the "message" key is absent;
        // it can only be replaced by a non-null value
        set(value) {
            if (value != null) field = value
        }

}
