/*
 * Gson fills a nullable userRank and a topContributors list from their same-named JSON keys.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class TopContributorsList(
        @SerializedName("userRank")
        var userRank: Contributors?,

        @SerializedName("topContributors")
        var topContributors: ArrayList<Contributors>)
