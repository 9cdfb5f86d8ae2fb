/*
 * One ranked contributor row with name, picture, litter count and rank.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

/**
 * isLoader has no SerializedName and defaults to false, so it stays false unless the JSON carries
 * an isLoader key.
 */
data class Contributors(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("fullName")
        val fullName: String = "",
        @SerializedName("profilePicture")
        val profilePicture: String = "",
        @SerializedName("litters")
        var litters: Int = 0,
        @SerializedName("rank")
        val rank: Int = 0,
        val isLoader:Boolean=false
) : BaseResponse()
