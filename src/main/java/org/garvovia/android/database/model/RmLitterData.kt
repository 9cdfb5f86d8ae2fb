package org.garvovia.android.database.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import org.garvovia.android.data.model.LitterLocation
import org.garvovia.android.data.model.LitterLocationSummary
import org.garvovia.android.utils.UnixDateTypeAdapter

/**
 * Data used for response objects that are returned from the server.
 */
open class RmLitterData(
        // the Realm primary key taken from the server: set it only before the first write
        @field:PrimaryKey
        var id: Long = 0,
        var photo: String = "",
        var thumbnail: String? = null,
        var isTagged: Boolean = false,
        // the dates keep the time this object was built when the response has none
        @field:JsonAdapter(UnixDateTypeAdapter::class)
        var photoTimestamp: Date = Date(),
        @field:JsonAdapter(UnixDateTypeAdapter::class)
        var createdAt: Date = Date(),
        @field:JsonAdapter(UnixDateTypeAdapter::class)
        var updatedAt: Date = Date(),
        var summary: LitterLocationSummary? = null,
        var photolocation: LitterLocation? = null,
        // null (also for partnerLitterCount) when the response carried no count
        @SerializedName(value = "litterCount")
        var litterCount: Long? = null,
        @SerializedName(value = "partnerLitterCount")
        var partnerLitterCount: Long? = null
) : RealmObject()
