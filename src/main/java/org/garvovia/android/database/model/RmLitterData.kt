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
        @field:PrimaryKey
        private var id: Long = 0,
        private var photo: String = "",
        private var thumbnail: String? = null,
        private var isTagged: Boolean = false,
        @field:JsonAdapter(UnixDateTypeAdapter::class)
        private var photoTimestamp: Date = Date(),
        @field:JsonAdapter(UnixDateTypeAdapter::class)
        private var createdAt: Date = Date(),
        @field:JsonAdapter(UnixDateTypeAdapter::class)
        private var updatedAt: Date = Date(),
        private var summary: LitterLocationSummary? = null,
        private var photolocation: LitterLocation? = null,
        @SerializedName(value = "litterCount")
        private var litterCount: Long? = null,
        @SerializedName(value = "partnerLitterCount")
        private var partnerLitterCount: Long? = null
) : RealmObject() {

    fun getId(): Long {
        return id
    }

    /**
     * id is the Realm primary key taken from the server. Realm rejects changing it on a stored
     * object, so set it only before the first write.
     */
    fun setId(id: Long) {
        this.id = id
    }

    fun getPhoto(): String {
        return photo
    }

    fun setPhoto(photo: String) {
        this.photo = photo
    }

    fun getThumbnail(): String? {
        return thumbnail
    }

    fun setThumbnail(thumbnail: String?) {
        this.thumbnail = thumbnail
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

    fun setUpdatedAt(updatedAt: Date) {
        this.updatedAt = updatedAt
    }

    /**
     * photoTimestamp, createdAt and updatedAt are parsed by UnixDateTypeAdapter. When the response
     * has no value for them, they keep the time this object was built.
     */
    fun getPhotoTimestamp(): Date {
        return photoTimestamp
    }

    fun setPhotoTimestamp(photoTimestamp: Date) {
        this.photoTimestamp = photoTimestamp
    }

    fun getSummary(): LitterLocationSummary? {
        return summary
    }

    fun setSummary(summary: LitterLocationSummary?) {
        this.summary = summary
    }

    fun getPhotolocation(): LitterLocation? {
        return photolocation
    }

    fun setPhotolocation(photolocation: LitterLocation?) {
        this.photolocation = photolocation
    }

    fun isTagged(): Boolean {
        return isTagged
    }

    fun setTagged(tagged: Boolean) {
        isTagged = tagged
    }

    /**
     * Null means the response carried no litterCount. Gson builds this object through the
     * all-defaults constructor, so an absent key keeps the null default rather than 0.
     */
    fun getLitterCount(): Long? {
        return litterCount
    }

    fun setLitterCount(litterCount: Long?) {
        this.litterCount = litterCount
    }

    /**
     * The same null rule as litterCount applies to partnerLitterCount.
     */
    fun getPartnerLitterCount() : Long? {
        return partnerLitterCount
    }

    fun setPartnerLitterCount(partnerLitterCount: Long?) {
        this.partnerLitterCount = partnerLitterCount
    }
}
