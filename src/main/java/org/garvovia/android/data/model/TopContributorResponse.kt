/*
 * Wraps a JSON response whose data key holds a TopContributorsList.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class TopContributorResponse (
    @SerializedName("data")
    var data: TopContributorsList
)
