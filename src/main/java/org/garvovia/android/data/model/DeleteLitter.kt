/*
 * Gson-mapped litter counts for the user and partner, each possibly null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class DeleteLitter(
        @SerializedName("partnerLitterCount") var partnerLitterCount: Long?,
        @SerializedName("litterCount") var litterCount: Long?

)
