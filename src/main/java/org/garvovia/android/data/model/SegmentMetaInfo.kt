/*
 * Gson maps a segment's land, sub-land and nested security answers; every field is optional and
 * defaults to null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class SegmentMetaInfo(
    @SerializedName("land") val land: String? = null,
    @SerializedName("sub_land") val subLand: String? = null,
    @SerializedName("security_question") val securityQuestions: SegmentSecurityQuestionsRequest? = null
)
