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
    private var message: String? = null

    /**
     * The getter is nullable because the message stays null when the "message" key is absent.
     */
    fun getMessage(): String? = message

    // the message can only be replaced by a non-null value
    fun setMessage(message: String) {
        this.message = message
    }

}
