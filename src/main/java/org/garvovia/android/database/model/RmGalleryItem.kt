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
        @field:PrimaryKey
        private var id: String = UUID.randomUUID().toString(),
        @field:JsonAdapter(DateTypeAdapter::class)
        private var createdAt: Date = Date(),
        @field:JsonAdapter(DateTypeAdapter::class)
        private var updatedAt: Date = Date(),
        private var fileName: String? = null,
        private var s3Path: String? = null,
        private var uploadFileName: String? = null,
        private var path: String? = null,
        private var latitude: Double = 0.toDouble(),
        private var longitude: Double = 0.toDouble(),
        private var status: Int = GalleryUploadStatus.INITIALIZED.status,
        private var segmentId: String? = null,
        private var isSaved: Boolean = false,
        private var litterType: Int = 0,
        @field:Ignore
        private var awsTransferObserverId: Int = 0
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

    fun getFileName(): String? {
        return fileName
    }

    fun setFileName(fileName: String?) {
        this.fileName = fileName
    }

    fun getStatus(): Int {
        return status
    }

    /**
     * Holds a GalleryUploadStatus code and starts at INITIALIZED. Other values are not checked
     * here.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    fun getLitterType(): Int {
        return litterType
    }

    fun setLitterType(litterType: Int) {
        this.litterType = litterType
    }

    fun getLatitude(): Double {
        return latitude
    }

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    fun getLongitude(): Double {
        return longitude
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    fun getUploadFileName(): String? {
        return uploadFileName
    }

    fun setUploadFileName(uploadFileName: String?) {
        this.uploadFileName = uploadFileName
    }

    fun getPath(): String? {
        return path
    }

    fun setPath(path: String?) {
        this.path = path
    }

    fun getCreatedAt(): Date {
        return createdAt
    }

    fun setCreatedAt(createdAt: Date) {
        this.createdAt = createdAt
    }

    fun getUpdatedAt(): Date {
        return updatedAt
    }

    /**
     * No setter here refreshes updatedAt, so callers must set it themselves when they change the
     * item.
     */
    fun setUpdatedAt(updatedAt: Date) {
        this.updatedAt = updatedAt
    }

    fun getId(): String {
        return id
    }

    /**
     * id is the Realm primary key. Realm rejects changing it once the object is stored, so set it
     * only before the first write.
     */
    fun setId(id: String) {
        this.id = id
    }

    fun getS3Path(): String? {
        return s3Path
    }

    fun setS3Path(s3Path: String?) {
        this.s3Path = s3Path
    }

    fun getSegmentId(): String? {
        return segmentId
    }

    fun setSegmentId(segmentId: String?) {
        this.segmentId = segmentId
    }

    fun setAwsTransferObserverId(awsTransferObserverId: Int) {
        this.awsTransferObserverId = awsTransferObserverId
    }

    fun getAwsTransferObserverId(): Int {
        return awsTransferObserverId
    }

    fun setSaved(saved: Boolean) {
        isSaved = saved
    }

    fun isSaved(): Boolean {
        return isSaved
    }
}
