/*
 * Holds one litter photo record with its timestamps, location data and counts; equality and
 * hashing are hand-written so that the selection flag plays no part in either.
 */
package org.garvovia.android.data.model.litter

import java.util.Date

import org.garvovia.android.data.model.LitterLocation
import org.garvovia.android.data.model.LitterLocationSummary

// Litter item model
data class LitterData(

	var id: Long = 0,
	var photo: String = "",
	var thumbnail: String? = null,
	var isTagged: Boolean = false,
	var photoTimestamp: Date = Date(),
	var createdAt: Date = Date(),
	var updatedAt: Date = Date(),
	var summary: LitterLocationSummary? = null,
	var photoLocation: LitterLocation? = null,
	var litterCount: Long = 0,
	var partnerLitterCount: Long? = null,
	var isSelected: Boolean = false
) {

	override fun equals(other: Any?): Boolean {
		if (other !is LitterData) return false
		// Two items are equal only when id and isTagged match and the hashes agree, so a change to
		// any hashed field makes them unequal.
		return id == other.id &&
				isTagged == other.isTagged &&
				this.hashCode() == other.hashCode()
	}

	// isSelected is deliberately left out of the hash
	override fun hashCode(): Int {
		// Each step multiplies by 31 and adds the next field's hash, with null optional fields
		// contributing 0.
		var result : Int = id.hashCode()
		result = result.times(31) + photo.hashCode()
		result = result.times(31) + (thumbnail?.hashCode() ?: 0)
		result = result.times(31) + isTagged.hashCode()
		result = result.times(31) + photoTimestamp.hashCode()
		result = result.times(31) + createdAt.hashCode()
		result = result.times(31) + updatedAt.hashCode()
		result = result.times(31) + (summary?.hashCode() ?: 0)
		result = result.times(31) + (photoLocation?.hashCode() ?: 0)
		result = result.times(31) + litterCount.hashCode()
		result = result.times(31)+(partnerLitterCount?.hashCode()?:0)
		return result
	}
}
