package org.garvovia.android.database.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.bind.DateTypeAdapter
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID
import org.garvovia.android.utils.constants.GalleryUploadStatus

/**
 * Data stored for a gallery item.
 */
open class RmGalleryItem(
        // the Realm primary key: Realm rejects changing it once the object is stored
        @field:PrimaryKey
        var id: String = UUID.randomUUID().toString(),
        @field:JsonAdapter(DateTypeAdapter::class)
        var createdAt: Date = Date(),
        // no setter refreshes updatedAt: callers set it themselves when they change the item
        @field:JsonAdapter(DateTypeAdapter::class)
        var updatedAt: Date = Date(),
        var fileName: String? = null,
        var s3Path: String? = null,
        var uploadFileName: String? = null,
        var path: String? = null,
        var latitude: Double = 0.toDouble(),
        var longitude: Double = 0.toDouble(),
        // a GalleryUploadStatus code, INITIALIZED at first; other values are not checked
        var status: Int = GalleryUploadStatus.INITIALIZED.status,
        var segmentId: String? = null,
        var isSaved: Boolean = false,
        var litterType: Int = 0,
        @field:Ignore
        var awsTransferObserverId: Int = 0
) : RealmObject() {

    /**
     * Maps the stored litterType code to a LitterType name. A code that matches none of HOTSPOT,
     * BIN, SEGMENT_INTRO or BAGGAGE returns null, so callers must handle null.
     */
    fun fetchLitterType(): String? {
        val litterType = this.litterType
        return when (litterType) {
            LitterType.HOTSPOT.type -> LitterType.HOTSPOT.name
            LitterType.BIN.type -> LitterType.BIN.name
            LitterType.SEGMENT_INTRO.type -> LitterType.SEGMENT_INTRO.name
            LitterType.BAGGAGE.type -> LitterType.BAGGAGE.name
            else -> null
        }
    }
}
