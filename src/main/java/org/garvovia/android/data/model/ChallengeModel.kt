/*
 * Defines the challenge record that Gson reads from JSON and Realm stores locally, with one class
 * serving both. Each field maps to a JSON key through SerializedName. Codes, litter locations and
 * top contributors arrive as RealmLists, and location is a nested ChallengeLocation. createdAt,
 * expiresAt and updatedAt are parsed by EpochDateTypeAdapter instead of Gson's default date
 * handling. sourceType has no SerializedName, so it keeps ChallengeSourceType.UNKNOWN_SOURCE's
 * type unless a JSON key matching its field name or later code sets it.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

import org.garvovia.android.utils.EpochDateTypeAdapter
import org.garvovia.android.utils.constants.ChallengeSourceType

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. Realm
 * needs that constructor, and Gson uses it, which leaves absent keys at their defaults. For
 * example, a response without "createdAt" or "expiresAt" keeps the Date taken when the object was
 * built, while updatedAt stays null. The class is open because Realm generates subclasses of its
 * models. id is the PrimaryKey, so Realm allows only one stored row per id value, including the
 * default 0.
 */
open class ChallengeModel(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("banner")
    var banner: String? = null,
    @SerializedName("campaignCount")
    var campaignCount: Int = 0,
    @SerializedName("codes")
    var challengeCodes: RealmList<String> = RealmList(),
    @SerializedName("challengeType")
    var challengeType: String? = null,
    @SerializedName("circleRadius")
    var circleRadius: Int = 0,
    @SerializedName("connectedChallengesCount")
    var connectedChallengesCount: Int? = null,
    @SerializedName("createdAt")
    @JsonAdapter(EpochDateTypeAdapter::class)
    var createdAt: Date = Date(),
    @SerializedName("creatorId")
    var creatorId: Int? = null,
    @SerializedName("distance")
    var distance: Double = 0.0,
    @SerializedName("expiresAt")
    @JsonAdapter(EpochDateTypeAdapter::class)
    var expiresAt: Date = Date(),
    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("isBookmark")
    var isBookmark: Boolean = false,
    @SerializedName("isEditable")
    var isEditable: Boolean = false,
    @SerializedName("isGlobal")
    var isGlobal: Boolean = false,
    @SerializedName("isMember")
    var isMember: Boolean = false,
    @SerializedName("isPrivate")
    var isPrivate: Boolean = false,
    @SerializedName("isPublished")
    var isPublished: Boolean = false,
    @SerializedName("litterCount")
    var litterCount: Int = 0,
    @SerializedName("litterLocations")
    var litterLocations: RealmList<ChallengeLocation> = RealmList(),
    @SerializedName("litterQuantityTarget")
    var litterQuantityTarget: Int = 0,
    @SerializedName("locality")
    var locality: String? = null,
    @SerializedName("location")
    var location: ChallengeLocation? = null,
    @SerializedName("memberCount")
    var memberCount: Int = 0,
    @SerializedName("mission")
    var mission: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("parentChallenge")
    var parentChallenge: ParentChallenge? = null,
    @SerializedName("partnerId")
    var partnerId: Int? = null,
    @SerializedName("polygonPoints")
    var polygonPoints: String? = null,
    @SerializedName("profilePicture")
    var profilePicture: String? = null,
    @SerializedName("shapeType")
    var shapeType: String? = null,
    @SerializedName("showCommunicationSheet")
    var showCommunicationSheet: Boolean = false,
    @SerializedName("slug")
    var slug: String? = null,
    var sourceType: Int = ChallengeSourceType.UNKNOWN_SOURCE.type,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("topContributors")
    var topContributors: RealmList<TopContributor> = RealmList(),
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("updatedAt")
    @JsonAdapter(EpochDateTypeAdapter::class)
    var updatedAt: Date? = null,
    @SerializedName("user")
    var user: ChallengeUser? = null,
    @SerializedName("website")
    var website: String? = null
) : RealmObject()
