/*
 * Challenge record that Realm stores and Gson fills from JSON. Realm needs the class and its
 * properties to be open so it can subclass them.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class ParentChallenge : RealmObject()
{
    @SerializedName("challengeId") open var challengeId: Int = 0
    /**
     * Stays nullable but starts as an empty string, as challengeName does.
     */
    @SerializedName("creatorProfilePicture") open var creatorProfilePicture: String? = ""
    @SerializedName("partnerId") open var partnerId: Long = 0
    @SerializedName("creatorRoleId") open var creatorRoleId: Int = 0
    /**
     * The JSON key creatorRoleType is stored under the property name userType.
     */
    @SerializedName("creatorRoleType") open var userType: String? = null
    @SerializedName("creatorId") open var creatorId: Long = 0
    @SerializedName("challengeName") open var challengeName: String? = ""
}
