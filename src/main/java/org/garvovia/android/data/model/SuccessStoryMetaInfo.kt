/*
 * Holds the Long "total" from a "meta" object, and is used by both the success story and task list
 * replies.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class SuccessStoryMetaInfo (
    @SerializedName("total")
    val total: Long
)
