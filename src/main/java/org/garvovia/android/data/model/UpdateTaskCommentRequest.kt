package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 *  Request to send server, comment string
 */

data class UpdateTaskCommentRequest(
        @SerializedName("comment") var comment: String
)
