/*
 * Permission flag read from key canCreate; it stays false unless the JSON sets it true.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class CampaignPermissionModel {
    @SerializedName("canCreate")
    var canCreate = false
}
