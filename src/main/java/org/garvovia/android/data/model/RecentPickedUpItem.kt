/*
 * Realm-stored record of one recent picked-up litter entry, read from JSON through its
 * SerializedName keys; every field defaults to null, so Kotlin generates the no-argument
 * constructor Realm requires.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class RecentPickedUpItem(
    @SerializedName("challengeId")
    var challengeId: Int? = null,

    @SerializedName("createdAt")
    var createdAt: Long? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("litterId")
    var litterId: LitterId? = null,

    @SerializedName("summaryId")
    var summaryId: Int? = null,

    @SerializedName("updatedAt")
    var updatedAt: Long? = null,

    @SerializedName("userId")
    var userId: Int? = null

) : RealmObject()
