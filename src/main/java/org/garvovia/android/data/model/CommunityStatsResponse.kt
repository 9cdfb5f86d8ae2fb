/*
 * Carries community statistics from the server, parsed straight into RmCommunityStats.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmCommunityStats

/**
 * data stays null when the reply has no data field.
 */
class CommunityStatsResponse(
        @SerializedName("data")
        @Expose
        var data: RmCommunityStats? = null
) : BaseResponse()
