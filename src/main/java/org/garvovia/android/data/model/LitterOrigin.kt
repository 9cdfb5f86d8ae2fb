/*
 * Holds one litter photo record: its review, tagging and selection flags, count, timestamp and
 * owning user. Equality and hashing are written by hand and use only some of the fields, so two
 * records can be equal while differing in others.
 */
package org.garvovia.android.data.model

import java.util.Date

data class LitterOrigin(
    var id              : Long   = 0L,
    var isReviewed      : Boolean= false,
    var photo           : String = "",
    var thumbnail       : String? = null,
    var photoTimestamp  : Date   = Date(),
    var litterCount     : Long   = 0L,
    var hasLocation     : Boolean= false,
    var type            : String? = null,
    var userId          : Long   = 0L,
    var isTagged        : Boolean= false,
    var isSelected      : Boolean= false,
){

    // Two origins are equal when their ids and their hash codes match.
    override fun equals(other: Any?): Boolean {
        // Null and values of other types return false before any field is read.
        if (other !is LitterOrigin) return false
        return this.id == other.id && this.hashCode() == other.hashCode()
    }

    override fun hashCode(): Int {
        // Mixes id, photo, thumbnail, isReviewed, photoTimestamp, litterCount and isTagged with
        // the usual multiply-by-31 chain. hasLocation, type, userId and isSelected are left out,
        // so toggling isSelected changes neither the hash nor equality.
        var result = id.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + isReviewed.hashCode()
        result = 31 * result + photoTimestamp.hashCode()
        result = 31 * result + litterCount.hashCode()
        result = 31 * result + isTagged.hashCode()
        result = 31 * result + isReviewed.hashCode()
        return result
    }

    override fun toString(): String {
        return "LitterOrigin(id=$id, isReviewed=$isReviewed, photo=$photo, thumbnail=$thumbnail," +
                " photoTimestamp=$photoTimestamp, litterCount=$litterCount, hasLocation=$hasLocation," +
                " type=$type, userId=$userId, isTagged=$isTagged, isSelected=$isSelected)"
    }
}
