/*
 * Stores one challenge's participant statistics in Realm, keyed by challenge id, and maps the same
 * fields from JSON through Gson.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Kept open with a default on every parameter so Realm can subclass it and build it without
 * arguments.
 */
open class ParticipantDetail(
        @PrimaryKey
        var fk_challengeId: Int? = null,
        @SerializedName("litterLocations")
        var litterLocations: RealmList<LitterLocation>? = null,
        @SerializedName("mostPickedUpItems")
        var mostPickedUpItems: RealmList<MostPickedUpItem>? = null,
        @SerializedName("recentPickedUpItems")
        var recentPickedUpItems: RealmList<RecentPickedUpItem>? = null,
        @SerializedName("totalLitterPicked")
        var totalLitterPicked: Int = 0) : RealmObject() {
}
