package org.garvovia.android.database.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.garvovia.android.utils.UnixDateTypeAdapter
import java.util.Date

/**
 * Model for the *litter origin* table.
 */
open class RmLitterOrigin(
        @PrimaryKey
        var id: Long = 0L,
        var photo: String = "",
        var thumbnail: String? = null,
        /**
         * Has this litter origin been reviewed.
         */
        var isReviewed: Boolean = false,
        /**
         * Has this litter origin been tagged.
         */
        var isTagged: Boolean = false,
        @JsonAdapter(UnixDateTypeAdapter::class)
        var photoTimestamp: Date = Date(),
        @SerializedName("litterCount")
        var litterCount: Long = 0L,
        /**
         * [SINGLE_LITTER] or [MULTIPLE_LITTER]
         */
        var type: String? = null,
        var userId: Long = 0L,
        /**
         * Has location data?
         */
        var hasLocation: Boolean = false,
        var posData: RealmList<RmBoundingBox>? = null,
        var litterIds: RealmList<Long>? = null
) : RealmObject()
