/*
 * Request body for editing a partner, holding banner, description, profilePicture and slug, each
 * optional and null by default.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class PartnerEditRequest {
    @SerializedName("banner")
    var banner: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("profilePicture")
    var profilePicture: String? = null

    @SerializedName("slug")
    var slug: String? = null

}
