/*
 * Reads and writes the app's local Realm store for profiles, roles, segments, challenges, litter
 * records and gallery upload items. Most functions follow one pattern: open
 * `Realm.getDefaultInstance()`, log it with `logRealmInstance`, do the query or write inside
 * `executeTransaction`, then close the instance. Most readers return `copyFromRealm` copies, which
 * are detached objects that stay usable after the instance is closed. A segment whose `endTime` is
 * null counts as the ongoing one; location and distance updates go to it, and later calls swap its
 * local id for a server id. Gallery items move through `GalleryUploadStatus` values, and several
 * upload queries skip items whose `segmentId` begins with "segment_android_".
 */
package org.garvovia.android.database

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import org.garvovia.android.data.LocationModel
import org.garvovia.android.data.model.ChallengeDetailResponse
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.data.model.CommunityStatsResponse
import org.garvovia.android.data.model.LitterGalleryResponse
import org.garvovia.android.data.model.LitterNewGalleryResponse
import org.garvovia.android.data.model.ParticipantDetail
import org.garvovia.android.data.model.ParticipantDetailResponse
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.database.model.RmCommunityStats
import org.garvovia.android.database.model.RmFilterOption
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.model.RmGraphData
import org.garvovia.android.database.model.RmLitterData
import org.garvovia.android.database.model.RmLitterOrigin
import org.garvovia.android.database.model.RmPartnerProfile
import org.garvovia.android.database.model.RmPermission
import org.garvovia.android.database.model.RmRolePermissions
import org.garvovia.android.database.model.RmSegment
import org.garvovia.android.database.model.RmSegmentUserLocation
import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.database.model.RmUserLocation
import org.garvovia.android.database.model.RmUserProfile
import org.garvovia.android.database.model.RmUserRole
import org.garvovia.android.database.model.SegmentEndTimeSyncState
import org.garvovia.android.utils.logBatchUploadingMessages
import org.garvovia.android.utils.constants.ChallengeSourceType
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.logRealmInstance
import timber.log.Timber

/**
 * Finds the segment by its local "id" field, not by `serverId`, and stores the state as the enum's
 * `name`. `getUnSyncedEndedSegmentFromDB` matches on that same `name` text. If no segment has this
 * id, nothing is written and no error is raised.
 */
fun updateSegmentEndTimeSyncState(localId: String, state: SegmentEndTimeSyncState) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val segment = it.where(RmSegment::class.java)
            .equalTo("id", localId)
            .findFirst()
        segment?.let { item ->
            item.endTimeSyncState = state.name
            // The segment is a managed object, so the assignment above is already saved when the
            // transaction commits. The `insertOrUpdate` call writes the same object again.
            it.insertOrUpdate(item)
        }
    }
    // Each `getDefaultInstance` call here is paired with `close`, which releases that instance's
    // reference once the transaction has finished.
    realm.close()
}

/**
 * Overwrites both counters on the first stored profile, and null arguments are stored as null.
 * With no profile row the call does nothing. `deleteLitterFromRealm` calls this after removing a
 * litter record.
 */
fun updateUserLitterCount(litterCount: Long?, partnerLitterCount: Long?) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val rmUserProfile = it.where(RmUserProfile::class.java).findFirst()
        rmUserProfile?.let { profile ->
            profile.litterCount = litterCount
            profile.partnerLitterCount = partnerLitterCount
            it.insertOrUpdate(profile)
        }
    }
    localRealm.close()
}

fun updateUserLitterReviewedPercentage(reviewedPercentage: Int?) {
    // A null percentage returns at once without opening a Realm instance, so a stored value is
    // never cleared through this function.
    reviewedPercentage?.let {
        val realm = Realm.getDefaultInstance()
        logRealmInstance(realm)
        realm.executeTransaction {
            val rmUserProfile = it.where(RmUserProfile::class.java).findFirst()
            rmUserProfile?.let { profile ->
                profile.litterReviewedPercentage = reviewedPercentage
                it.insertOrUpdate(profile)
            }
        }
        realm.close()
    }
}

/**
 * Returns a detached copy of the first profile, or null when none is stored. Without
 * `copyFromRealm`, the object would become unusable once `realm.close()` runs below.
 */
fun getLoggedInUserFromDB(): RmUserProfile? {
    var user: RmUserProfile? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val profile = it.where(RmUserProfile::class.java).findFirst()
        if (profile != null) user = it.copyFromRealm(profile)
    }
    realm.close()
    return user
}

/**
 * Deletes every profile row before inserting the new one, so after this call the table holds just
 * this profile. The `findFirst` readers in this file depend on that.
 */
fun updateUserProfileInDB(userProfile: RmUserProfile) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.delete(RmUserProfile::class.java)
        it.insertOrUpdate(userProfile)
    }
    realm.close()
}

/**
 * `use` closes the instance even if the query throws. The result is an empty list rather than null
 * when no stories are stored, even though the return type allows null.
 */
fun getSuccessStoriesFromDB(): MutableList<RmSuccessStory>? {
    val list = mutableListOf<RmSuccessStory>()
    val realm = Realm.getDefaultInstance()
    realm.use { instance ->
        val safeList = instance.where(RmSuccessStory::class.java).findAll()
        list.addAll(realm.copyFromRealm(safeList))
    }
    return list
}

/**
 * Replaces the whole story table inside one transaction. Passing an empty list leaves the table
 * empty.
 */
fun insertSuccessStoriesInDB(successStories: List<RmSuccessStory>) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.delete(RmSuccessStory::class.java)
        it.insertOrUpdate(successStories)
    }
    realm.close()
}

/**
 * Clears only the tables tied to the current user's data: profile, community stats, litter data
 * and graph data. Segments, gallery items, challenges, roles and locations are kept;
 * `clearWholeDataBase` removes those as well.
 */
fun clearDataBaseForInvalidUserData() {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.delete(RmUserProfile::class.java)
        it.delete(RmCommunityStats::class.java)
        it.delete(RmLitterData::class.java)
        it.delete(RmGraphData::class.java)
    }
    realm.close()
}

/**
 * `deleteAll` empties every class in the default Realm's schema within a single transaction.
 */
fun clearWholeDataBase() {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.deleteAll()
    }
    realm.close()
}

/**
 * Returns 0 when no profile is stored, so 0 also stands for "no logged-in user" to callers. The
 * profile is copied only to read its id.
 */
fun getLoggedInUserIDFromDB(): Int {
    var id = 0
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val profile = it.where(RmUserProfile::class.java).findFirst()
        profile?.let { _profile ->
            id = it.copyFromRealm(_profile).id
        }
    }
    realm.close()
    return id
}

/**
 * Returns detached copies of every gallery item, whatever its status. The managed results are
 * assigned first and then replaced by the copy, so only detached objects leave the function.
 */
fun fetchAllLitterListFromDB(): List<RmGalleryItem>? {
    var results: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val realmResults = it.where(RmGalleryItem::class.java).findAll()
        realmResults?.let { items ->
            results = items
            results = it.copyFromRealm(items)
        }
    }
    realm.close()
    return results
}

/**
 * The role is the `key` of the first stored `RmRolePermissions` row. If there is no row, or its
 * key is null, the result falls back to `UserRole.INDIVIDUAL.roleType`.
 */
fun getUserRoleTypeFromDB(): String {
    var role: String = UserRole.INDIVIDUAL.roleType
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val permissions = it.where(RmRolePermissions::class.java).findFirst()
        permissions?.let { _permissions ->
            role = _permissions.key ?: UserRole.INDIVIDUAL.roleType
        }
    }
    realm.close()
    return role
}

fun insertPartnerProfileInDB(rmPartnerProfile: RmPartnerProfile?) {
    // A null profile returns without opening Realm. Otherwise the old partner profile rows are
    // deleted before the insert, so a single row remains.
    rmPartnerProfile?.let { profile ->
        val realm = Realm.getDefaultInstance()
        logRealmInstance(realm)
        realm.executeTransaction {
            it.delete(RmPartnerProfile::class.java)
            it.insertOrUpdate(profile)
        }
        realm.close()
    }
}

/**
 * Returns a detached copy of the first partner profile, or null when none is stored.
 */
fun getPartnerProfileFromDB(): RmPartnerProfile? {
    var partnerProfile: RmPartnerProfile? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val profile = it.where(RmPartnerProfile::class.java).findFirst()
        profile?.let { _profile ->
            partnerProfile = it.copyFromRealm(_profile)
        }
    }
    realm.close()
    return partnerProfile
}

/**
 * Only a location for which `isLocationFound()` is true replaces the stored one. A null location,
 * or one that fails that check, leaves the previous row in place.
 */
fun updateCurrentLocation(userLatestLocation: LocationModel?) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        userLatestLocation?.let { rmLatestLoc ->

            if (rmLatestLoc.isLocationFound()) {
                // Clearing the table first keeps a single `RmUserLocation` row, which
                // `getLastKnownLocationFromDB` and `getUserLocationFromDB` read with `findFirst`.
                it.delete(RmUserLocation::class.java)

                // The log line reads, for example, "12.5 lat/ 77.1 lng".
                val strLat = rmLatestLoc.lat.toString() + " lat"
                val strLng = rmLatestLoc.lng.toString() + " lng"

                Timber.i("$strLat/ $strLng")
                // `RmUserLocation` takes the time first and then latitude and longitude.
                // `getLastKnownLocationFromDB` reads the same fields back into `LocationModel` in
                // the order lat, lng, time.
                it.insertOrUpdate(
                    RmUserLocation(
                        rmLatestLoc.locationTime,
                        rmLatestLoc.lat,
                        rmLatestLoc.lng
                    )
                )
            }
        }
    }
    localRealm.close()
}

/**
 * Builds a new `LocationModel` from the stored row's values, so no `copyFromRealm` is needed
 * before close. Returns null when no location row exists.
 */
fun getLastKnownLocationFromDB(): LocationModel? {
    var rmUserLoc: LocationModel? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val rmLatestLoc = it.where(RmUserLocation::class.java).findFirst()
        rmLatestLoc?.let { yes ->
            rmUserLoc = LocationModel(yes.latitude, yes.longitude, yes.updatedAt)
        }
    }
    realm.close()
    return rmUserLoc
}

/**
 * Holds the managed row for a moment, then replaces it with a detached copy inside the
 * transaction, so the returned object survives `close`.
 */
fun getUserLocationFromDB(): RmUserLocation? {
    var userCurrentLocation: RmUserLocation? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        userCurrentLocation = it.where(RmUserLocation::class.java).findFirst()
        userCurrentLocation?.let { location ->
            userCurrentLocation = it.copyFromRealm(location)
        }
    }
    realm.close()
    return userCurrentLocation
}

/**
 * Returns a detached copy of the challenge whose "id" matches, or null.
 */
fun getChallengeByID(challengeId: Int): ChallengeModel? {
    var challengeModel: ChallengeModel? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val existingRecord = it.where(ChallengeModel::class.java)
            .equalTo("id", challengeId)
            .findFirst()
        existingRecord?.let { record ->
            challengeModel = it.copyFromRealm(record)
        }
    }
    realm.close()
    return challengeModel
}

/**
 * Ends only the first segment with a null `endTime` by setting that time to now. Any further open
 * segments stay open. `stopOnGoingSegmentIfAnyInDB` does the same work.
 */
fun endOnGoingSegmentInDB() {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val result = it.where(RmSegment::class.java).isNull("endTime").findFirst()
        result?.let { segment ->
            segment.endTime = Date()
            it.insertOrUpdate(segment)
        }
    }
    realm.close()
}

/**
 * Stores a new segment under the local id supplied by the caller. No `endTime` or `serverId` is
 * passed, so the segment is eligible for the ongoing-segment queries and for
 * `getSegmentsWithNoServerIdFromDB` if the constructor leaves those null.
 */
fun createNewSegmentInDB(
    localId: String,
    startTime: Date? = null,
    land: String? = null,
    subLand: String? = null,
    name: String? = null,
    startPhotoLocalPath: String? = null,
    startPhotoS3Path: String? = null,
    segmentSecurityQuestions: String? = null,
    taskId: Int? = null
): String {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    // The segment is built outside the transaction as an unmanaged object. `insertOrUpdate` stores
    // a copy of it, so `segment.id` can still be read after the instance is closed.
    val segment = RmSegment(
        id = localId,
        startTime = startTime,
        land = land,
        subLand = subLand,
        name = name,
        startPhotoLocalPath = startPhotoLocalPath,
        startPhotoS3Path = startPhotoS3Path,
        securityQuestions = segmentSecurityQuestions,
        taskId = taskId
    )
    localRealm.executeTransaction {
        it.insertOrUpdate(segment)
    }
    localRealm.close()
    return segment.id
}

/**
 * Same effect as `endOnGoingSegmentInDB`: stamps the current time on the first segment with a null
 * `endTime`, if there is one.
 */
fun stopOnGoingSegmentIfAnyInDB() {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val result = it.where(RmSegment::class.java).isNull("endTime").findFirst()
        result?.let { segment ->
            segment.endTime = Date()
            it.insertOrUpdate(segment)
        }
    }
    realm.close()
}

/**
 * Opens and closes its own instance through `getOnGoingSegmentIfAnyFromDB`. Returns true when at
 * least one segment has a null `endTime`.
 */
fun isAnySegmentInRunningState(): Boolean {
    val segmentIfAnyFromDB = getOnGoingSegmentIfAnyFromDB()
    Timber.i("isAnySegmentInRunningState: ${segmentIfAnyFromDB != null}")
    return segmentIfAnyFromDB != null
}

/**
 * Returns a detached copy of the first segment with a null `endTime`, or null when every segment
 * has ended.
 */
fun getOnGoingSegmentIfAnyFromDB(): RmSegment? {
    var segment: RmSegment? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val result = it.where(RmSegment::class.java).isNull("endTime").findFirst()
        result?.let { _segment ->
            segment = it.copyFromRealm(_segment)
        }
    }
    realm.close()
    return segment
}

// tracked locations of the segment whose endTime is null, if any
fun getLocationsOfOnGoingSegmentIfAnyFromDB(): MutableList<RmSegmentUserLocation>? {
    // The result is never null. It is an empty list when there is no ongoing segment, when that
    // segment has no locations, or when the transaction throws.
    val list = mutableListOf<RmSegmentUserLocation>()
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    // The `finally` block closes the instance even after an exception. The exception is printed
    // and not rethrown, so callers only see an empty list.
    try {
        realmInstance.executeTransaction {
            val result = it.where(RmSegment::class.java)
                .isNull("endTime")
                .findFirst()
            result?.let { endSegment ->
                val segmentIfAnyFromDB = it.copyFromRealm(endSegment)
                segmentIfAnyFromDB?.trackedLocations?.let { locations ->
                    list.addAll(locations)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realmInstance.close()
    }
    return list
}

// adds distance to the segment whose endTime is null, if any
fun updateOnGoingSegmentDistance(distanceInMeters: Double) {
    // Does nothing when no segment has a null `endTime`. Exceptions are printed and swallowed, and
    // the instance is still closed in `finally`.
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    try {
        realmInstance.executeTransaction {
            it.where(RmSegment::class.java).isNull("endTime").findFirst()?.apply {
                addDistance(distanceInMeters) // add distance in total distance.
                it.insertOrUpdate(this)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realmInstance.close()
    }
}

/**
 * Appends the location to the ongoing segment every time it is called. The check for a repeated
 * point is in `shouldInsertCurrentLocationInSegment`, not here. With no ongoing segment, nothing
 * is stored apart from the logs.
 */
fun updateOnGoingSegmentLocation(currentLocation: LocationModel) {
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val segment = it.where(RmSegment::class.java).isNull("endTime").findFirst()
        // The count is logged before and after the append, so a successful call shows, for
        // example, 4 and then 5.
        val currentListCount = segment?.trackedLocations?.size ?: 0
        Timber.i("Current location list count: $currentListCount")

        segment?.apply {
            // Each tracked point gets a fresh random UUID as its id, so two points with the same
            // coordinates are still stored as separate rows.
            addLocation(
                RmSegmentUserLocation(
                    UUID.randomUUID().toString(),
                    currentLocation.locationTime,
                    currentLocation.lat,
                    currentLocation.lng
                )
            )
            it.insertOrUpdate(this)

            Timber.i(
                "Current location list count: ${trackedLocations?.size
                    ?: 0}"
            )
            Timber.d("Location updated for running segment")
        }
    }
    realmInstance.close()
}

/**
 * Returns true when the ongoing segment has no tracked points yet, or when the current point
 * differs from the last one in latitude or longitude. The comparison uses exact `Double` equality.
 * For example, a last point of (12.0, 77.0) and a current point of (12.0, 77.0001) give true,
 * while identical values give false. Returns false when no segment is ongoing.
 */
fun shouldInsertCurrentLocationInSegment(currentLocation: LocationModel): Boolean {
    var shouldInsert = false
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val result = it.where(RmSegment::class.java).isNull("endTime").findFirst()
        result?.let { segment ->
            if (segment.trackedLocations.isNullOrEmpty()) {
                shouldInsert = true
            } else {
                segment.trackedLocations?.last()?.let { location ->
                    shouldInsert = currentLocation.lat != location.latitude ||
                            currentLocation.lng != location.longitude
                }
            }
        }
    }
    realm.close()
    Timber.d("Should insert current location in running segment: $shouldInsert")
    return shouldInsert
}

/**
 * Returns false when no location row is stored; otherwise it returns whatever `isLocationFound()`
 * reports for that row.
 */
fun isLocationStoredWithoutZeroValues(): Boolean {
    var hasLastLocation = false
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val result = it.where(RmUserLocation::class.java).findFirst()
        result?.let { location ->
            hasLastLocation = location.isLocationFound()
        }
    }
    realm.close()
    return hasLastLocation
}

/**
 * Returns a detached copy of the first stats row, or null when `saveCommunityStatsResponse` has
 * left the table empty.
 */
fun getCommunityStats(): RmCommunityStats? {
    var stats: RmCommunityStats? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        stats = it.where(RmCommunityStats::class.java).findFirst()?.let { s -> it.copyFromRealm(s) }
    }
    realm.close()
    return stats
}

/**
 * For a null item, the transaction runs but deletes nothing. Otherwise both the role row and every
 * `RmPermission` row are removed before inserting. Realm does not cascade deletes to linked
 * objects, so the old permissions have to be cleared separately.
 */
fun insertRolePermissionsInDB(item: RmRolePermissions?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { permissions ->
            it.delete(RmRolePermissions::class.java)
            it.delete(RmPermission::class.java)
            it.insertOrUpdate(permissions)
        }
    }
    realm.close()
}

/**
 * The stats table is cleared before the null checks, so a null response or null `data` leaves it
 * empty. After that, `recordExistForCommunityStats` returns false.
 */
fun saveCommunityStatsResponse(item: CommunityStatsResponse?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.delete(RmCommunityStats::class.java)
        item?.let { response ->
            response.data?.let { data ->
                it.insertOrUpdate(data)
            }
        }
    }
    realm.close()
}

/**
 * Changes only a challenge that is already stored. An unknown id creates no record.
 */
fun saveChallengeBookmarkToDB(challengeId: Int, bookmark: Boolean) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val challengeModel = it.where(ChallengeModel::class.java)
            .equalTo("id", challengeId)
            .findFirst()
        challengeModel?.let { model ->
            model.isBookmark = bookmark
            it.insertOrUpdate(model)
        }
    }
    localRealm.close()
}

/**
 * Sets `isMember` and, for non-global challenges, moves `sourceType` so that it shows both nearby
 * origin and membership. NEAR_BY and NEAR_BY_USER_PARTICIPANT swap on join and leave, as do
 * UNKNOWN and USER_PARTICIPANT. Global challenges keep their `sourceType`, and so does any value
 * outside these four.
 */
fun saveChallengeParticipatedToDB(challengeId: Int, participated: Boolean) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val challengeModel = it.where(ChallengeModel::class.java)
            .equalTo("id", challengeId)
            .findFirst()
        challengeModel?.let { model ->
            model.isMember = participated
            if (!model.isGlobal) {
                when (model.sourceType) {
                    // A nearby challenge that is left is assigned NEAR_BY again, so that case
                    // leaves the value unchanged.
                    ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type -> {
                        if (participated) {
                            model.sourceType =
                                    ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                        } else {
                            model.sourceType = ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type
                        }
                    }
                    // Joining moves an UNKNOWN challenge to USER_PARTICIPANT; leaving keeps
                    // UNKNOWN.
                    ChallengeSourceType.UNKNOWN_SOURCE.type -> {
                        if (participated) {
                            model.sourceType = ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type
                        }
                    }
                    ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type -> {
                        if (!participated) {
                            model.sourceType = ChallengeSourceType.UNKNOWN_SOURCE.type
                        }
                    }
                    ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type -> {
                        if (!participated) {
                            model.sourceType = ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type
                        }
                    }
                }
            }
            it.insertOrUpdate(model)
        }
    }
    localRealm.close()
}

/**
 * Returns true when at least one `RmLitterData` row exists, and false for an empty table.
 */
fun recordExistForLitter(): Boolean {
    var dataExistForLitter = true
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val result = it.where(RmLitterData::class.java).findFirst()
        result?.let {
            dataExistForLitter = true
        } ?: kotlin.run {
            dataExistForLitter = false
        }
    }
    realmInstance.close()
    return dataExistForLitter
}

/**
 * Returns true when at least one community stats row exists, and false for an empty table.
 */
fun recordExistForCommunityStats(): Boolean {
    var dataExistForStats = true
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val result = it.where(RmCommunityStats::class.java).findFirst()
        result?.let {
            dataExistForStats = true
        } ?: kotlin.run {
            dataExistForStats = false
        }
    }
    realmInstance.close()
    return dataExistForStats
}

/**
 * For nearby lists, `sourceType` comes from `isMember`. For other lists, it keeps the value
 * already stored under the same id, or UNKNOWN for a new id. For example, challenge 7 stored as
 * NEAR_BY and saved again from a non-nearby list stays NEAR_BY. A null response or null `data`
 * writes nothing.
 */
fun saveChallengesResponse(item: ChallengesResponse?, saveForNearBy: Boolean) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { response ->
            response.data?.let { list ->
                list.forEach { model ->
                    if (saveForNearBy) {
                        if (model.isMember) {
                            model.sourceType =
                                    ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                        } else {
                            model.sourceType =
                                    ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type
                        }
                    } else {
                        var dbType = ChallengeSourceType.UNKNOWN_SOURCE.type
                        // The stored row is read inside the same transaction before
                        // `insertOrUpdate` replaces it, so it still holds the old `sourceType`.
                        val isFindChallenge = it.where(ChallengeModel::class.java).equalTo(
                            "id",
                            model.id
                        ).findFirst()
                        if (isFindChallenge != null) {
                            dbType = isFindChallenge.sourceType
                        }
                        model.sourceType = dbType
                    }
                    it.insertOrUpdate(model)
                }
            }
        }
    }
    realm.close()
}

/**
 * Points every gallery item that referenced the local segment id at the server id, written as a
 * decimal string such as "1234". The upload queries skip `segmentId` values that begin with
 * "segment_android_"; a numeric string never does, so these items become eligible for upload.
 */
fun updateRmGalleryLocalSegmentIdWithServerIdInDB(id: String, serverId: Long) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val result = it.where(RmGalleryItem::class.java).equalTo("segmentId", id).findAll()
        if (result.isNotEmpty()) {
            result.forEach { item ->
                item.segmentId = serverId.toString()
                logBatchUploadingMessages(
                    "local segment id: $id is replaced with serverId: $serverId " +
                            "in RmGalleryItem table for row id: ${item.id}"
                )
            }
            // Writes all changed items in one call on the same instance the transaction runs on.
            localRealm.insertOrUpdate(result)
            logBatchUploadingMessages("RmGalleryItem table updated with new segment server id")
        }
    }
    localRealm.close()
}

/**
 * Returns the first segment that has ended, has a server id, and whose sync state still equals the
 * UNSYNCED name. Segments without a `serverId` are excluded until `updateSegmentWithServerIdInDB`
 * fills it in.
 */
fun getUnSyncedEndedSegmentFromDB(): RmSegment? {
    var segment: RmSegment? = null
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val result = it.where(RmSegment::class.java)
            .equalTo("endTimeSyncState", SegmentEndTimeSyncState.UNSYNCED.name)
            .and()
            .isNotNull("endTime")
            .and()
            .isNotNull("serverId")
            .findFirst()
        result?.let { localSegment ->
            segment = it.copyFromRealm(localSegment)
        }
    }
    realmInstance.close()
    return segment
}

/**
 * Stores the server id as a string. When `isEndTimeSynced` is true, it also marks the end time
 * SYNCED. When false, the sync state is left as it was, not reset.
 */
fun updateSegmentWithServerIdInDB(
    id: String,
    serverId: Long,
    isEndTimeSynced: Boolean = false
) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val result = it.where(RmSegment::class.java).equalTo("id", id).findFirst()
        result?.let { segment ->
            segment.serverId = serverId.toString()
            if (isEndTimeSynced) segment.endTimeSyncState = SegmentEndTimeSyncState.SYNCED.name
            localRealm.insertOrUpdate(segment)
            logBatchUploadingMessages(
                "local segment id: ${segment.id} is replaced with serverId: ${segment.serverId} in RmSegment table"
            )
        }
    }
    localRealm.close()
}

/**
 * Returns detached copies of every segment without a server id, including the ongoing one if it
 * has not been sent yet.
 */
fun getSegmentsWithNoServerIdFromDB(): List<RmSegment>? {
    var safeResult: List<RmSegment>? = null
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val result = it.where(RmSegment::class.java).isNull("serverId").findAll()
        result?.let { _result ->
            safeResult = _result
            safeResult = it.copyFromRealm(_result)
        }
    }
    realmInstance.close()
    return safeResult
}

/**
 * Returns detached copies of all segments. The result is an empty list, not null, when the table
 * is empty.
 */
fun getAllSegmentsFromDB(): MutableList<RmSegment>? {
    var list: MutableList<RmSegment>? = mutableListOf()
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        list = it.copyFromRealm(it.where(RmSegment::class.java).findAll())
    }
    realm.close()
    return list
}

/**
 * Picks the segment with the latest `startTime`, whether or not it has ended.
 */
fun getLatestSegmentFromDBToSaveBaggagePicture(): RmSegment? {
    var segment: RmSegment? = null
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val latestSegment = it.where(RmSegment::class.java).sort("startTime", Sort.DESCENDING).findFirst()
        latestSegment?.let { _segment ->
            segment = it.copyFromRealm(_segment)
        }
    }
    realmInstance.close()
    return segment
}

/**
 * Writes the end photo paths onto the segment with the latest `startTime`, the same one
 * `getLatestSegmentFromDBToSaveBaggagePicture` returns. The segment is not chosen by id.
 */
fun updateSegmentEndingPictureInDB(endPhotoLocalPath: String, endPhotoS3Path: String) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val result = it.where(RmSegment::class.java).sort("startTime", Sort.DESCENDING).findFirst()
        result?.let { segment ->
            segment.endPhotoLocalPath = endPhotoLocalPath
            segment.endPhotoS3Path = endPhotoS3Path
            localRealm.insertOrUpdate(segment)
            logBatchUploadingMessages(
                "baggage picture updated of segment id: ${segment.id} --- ${segment.serverId}"
            )
        }
    }
    localRealm.close()
}

/**
 * Overwrites the notes of the most recently started segment. Earlier notes on it are replaced, not
 * appended.
 */
fun updateSegmentNotesInDB(notes: String) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val result = it.where(RmSegment::class.java).sort("startTime", Sort.DESCENDING).findFirst()
        result?.let { segment ->
            segment.notes = notes
            localRealm.insertOrUpdate(segment)
            logBatchUploadingMessages(
                "notes updated of segment id: ${segment.id} --- ${segment.serverId}"
            )
        }
    }
    localRealm.close()
}

/**
 * Returns detached copies of the challenges whose `creatorId` equals `creatorID`, or an empty
 * list.
 */
fun getMyCreatedChallengesFromDB(creatorID: Int): MutableList<ChallengeModel> {
    var list: MutableList<ChallengeModel> = mutableListOf()
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val result = it.where(ChallengeModel::class.java).equalTo("creatorId", creatorID).findAll()
        list = it.copyFromRealm(result)
    }
    localRealm.close()
    return list
}

/**
 * Returns true if a challenge with this id is stored locally.
 */
fun recordExistForChallengeByID(challengeId: Int): Boolean {
    var dataExistForChallenge = false
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        dataExistForChallenge = it.where(ChallengeModel::class.java)
            .equalTo("id", challengeId)
            .findFirst() != null
    }
    realmInstance.close()
    return dataExistForChallenge
}

/**
 * Returns true if any challenge at all is stored locally.
 */
fun recordExistForChallengeModel(): Boolean {
    var dataExistForChallenge = false
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        dataExistForChallenge = it.where(ChallengeModel::class.java)
            .findFirst() != null
    }
    realmInstance.close()
    return dataExistForChallenge
}

/**
 * Keeps the stored `sourceType` for a known id, or uses UNKNOWN for a new one. This matches the
 * non-nearby branch of `saveChallengesResponse`, so loading a detail page does not reclassify a
 * challenge.
 */
fun saveChallengesDetailResponse(item: ChallengeDetailResponse?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { response ->
            response.data?.let { challengeModel ->
                var dbType = ChallengeSourceType.UNKNOWN_SOURCE.type
                val isFindChallenge = it.where(ChallengeModel::class.java).equalTo(
                    "id",
                    challengeModel.id
                ).findFirst()
                if (isFindChallenge != null) {
                    dbType = isFindChallenge.sourceType
                }
                challengeModel.sourceType = dbType
                it.insertOrUpdate(challengeModel)
            }
        }
    }
    realm.close()
}

/**
 * Stamps the participant record with the challenge id before inserting.
 * `recordExistForParticipantDetailByID` later looks it up by that `fk_challengeId`.
 */
fun saveParticipantResponse(item: ParticipantDetailResponse?, challengeId: Int) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { response ->
            response.data?.fk_challengeId = challengeId
            response.data?.let { data ->
                it.insertOrUpdate(data)
            }
        }
    }
    realm.close()
}

fun recordExistForParticipantDetailByID(challengeId: Int): Boolean {

    var dataExistForChallenge = false
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        dataExistForChallenge = it.where(ParticipantDetail::class.java)
            .equalTo("fk_challengeId", challengeId)
            .findFirst() != null
    }
    realmInstance.close()
    return dataExistForChallenge
}

/**
 * Counts without a transaction, reading straight from the instance. The result is the number of
 * stored challenges whose `isGlobal` equals the argument.
 */
fun getTotalChallengeCount(isGlobal: Boolean): Long {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    val count = localRealm.where(ChallengeModel::class.java)
        .equalTo("isGlobal", isGlobal)
        .count()
    localRealm.close()
    return count
}

/**
 * Stores the model exactly as given, including its `sourceType`. Unlike the response savers, it
 * does not look up a stored value.
 */
fun saveChallengeModelInDB(challengeModel: ChallengeModel) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        localRealm.insertOrUpdate(challengeModel)
    }
    localRealm.close()
}

/**
 * Uses the incoming `sourceType`, not the stored one. Global challenges become UNKNOWN. Non-global
 * challenges not created by `participantUserID` (or with no creator) gain the participant mark:
 * NEAR_BY becomes NEAR_BY_USER_PARTICIPANT and UNKNOWN becomes USER_PARTICIPANT. For example, a
 * non-global challenge with a null creator arriving as UNKNOWN is stored as USER_PARTICIPANT. A
 * user's own non-global challenges keep their incoming value.
 */
fun saveChallengesResponseForParticipant(item: ChallengesResponse?, participantUserID: Int) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { response ->
            response.data?.let { list ->
                list.forEach { model ->
                    if (!model.isGlobal) {
                        if (model.creatorId == null || model.creatorId != participantUserID) {

                            if (model.sourceType == ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type) {
                                model.sourceType =
                                        ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                            } else if (model.sourceType == ChallengeSourceType.UNKNOWN_SOURCE.type) {
                                model.sourceType =
                                        ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type
                            } else if (model.sourceType == ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type
                                || model.sourceType == ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                            ) {
                            }
                        }
                    } else {
                        model.sourceType = ChallengeSourceType.UNKNOWN_SOURCE.type
                    }
                    it.insertOrUpdate(model)
                }
            }
        }
    }
    realm.close()
}

/**
 * Returns true when at least one stored permission's "key" is among the given keys.
 */
fun checkPermissionExistenceInDB(keys: Array<String>): Boolean {
    var permissionItem: RmPermission? = null
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        permissionItem = it.where(RmPermission::class.java)
            .`in`("key", keys)
            .findFirst()
    }
    localRealm.close()

    return permissionItem != null
}

/**
 * Returns detached copies of every gallery item, the same result as `fetchAllLitterListFromDB`.
 */
fun fetchAllLittersFromDB(): List<RmGalleryItem>? {
    var collection: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        collection = it.where(RmGalleryItem::class.java)
                .findAll()
        collection?.let { rmItems ->
            collection = it.copyFromRealm(rmItems)
        }
    }
    realm.close()
    return collection
}

/**
 * Returns the INITIALIZED items of one litter type, newest first by `createdAt`.
 */
fun fetchLitterAlbum(litterType: Int): List<RmGalleryItem>? {
    var collection: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        collection = it.where(RmGalleryItem::class.java)
                .equalTo("status",GalleryUploadStatus.INITIALIZED.status)
                .equalTo("litterType",litterType)
                .sort("createdAt", Sort.DESCENDING)
                .findAll()
        collection?.let { items ->
            collection = it.copyFromRealm(items)
        }
    }
    realm.close()
    return collection
}

/**
 * Sets `isSaved`, which `fetchUnsavedLitterFromDBAccordingToStatus` filters on. An unknown id does
 * nothing. This function does not call `logRealmInstance`.
 */
fun changeLitterGalleryDownloadStatus(id: String, isSaved: Boolean) {
    val localRealm = Realm.getDefaultInstance()
    localRealm.executeTransaction {

        val args = it.where(RmGalleryItem::class.java)
                .equalTo("id", id)
                .findFirst()
        if (args != null) {
            args.isSaved = isSaved
            it.insertOrUpdate(args)
        }
    }
    localRealm.close()
}

/**
 * Changes an item's type. Setting BAGGAGE or SEGMENT_INTRO removes it from the litter lists and
 * counts that exclude those two types.
 */
fun changeLitterType(id: String, type: Int) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {

        val item = it.where(RmGalleryItem::class.java)
                .equalTo("id", id)
                .findFirst()
        if (item != null) {
            item.litterType = type
            it.insertOrUpdate(item)
        }
    }
    localRealm.close()
}

/**
 * Keeps one filter row by clearing the table before inserting. A null argument is stored as a row
 * holding null.
 */
fun storeLitterFilter(filterResult: Boolean?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.delete(RmFilterOption::class.java)
        val litterFilterOption = RmFilterOption(filterResult)

        it.insertOrUpdate(litterFilterOption)
    }
    realm.close()
}

fun getLitterFilter(): Boolean? {
    var filterResult: Boolean? = null
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    // `refresh` moves this instance to the latest committed version before the read, so a value
    // written just before on another thread is seen.
    localRealm.refresh()
    localRealm.executeTransaction {
        val rmFilterItem = it.where(RmFilterOption::class.java)
            .findFirst()

        // Returns null when no filter row exists. `fetchAllLitterFromDB` treats null the same as
        // true.
        rmFilterItem?.let { item ->
            filterResult = item.isTagged
        }
    }
    localRealm.close()
    return filterResult
}

/**
 * Returns items with the given status, excluding BAGGAGE and SEGMENT_INTRO types, newest first.
 */
fun fetchLitterFromDBAccordingToStatus(status: Int): List<RmGalleryItem>? {
    var query: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val selectedItems = it.where(RmGalleryItem::class.java)
            .equalTo("status", status)
            .and()
            .notEqualTo("litterType", LitterType.BAGGAGE.type)
            .and()
            .notEqualTo("litterType", LitterType.SEGMENT_INTRO.type)
            .sort("createdAt", Sort.DESCENDING)
            .findAll()
        query = selectedItems
        query?.let { items ->
            query = it.copyFromRealm(items)
        }
    }
    realm.close()
    return query
}

/**
 * Like `fetchLitterFromDBAccordingToStatus`, but it also requires `isSaved` to be false and
 * applies no sort.
 */
fun fetchUnsavedLitterFromDBAccordingToStatus(status: Int): List<RmGalleryItem>? {
    var query: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val selectedItems = it.where(RmGalleryItem::class.java)
                .equalTo("status", status)
                .equalTo("isSaved",false)
                .notEqualTo("litterType", LitterType.SEGMENT_INTRO.type)
                .notEqualTo("litterType",LitterType.BAGGAGE.type)
                .findAll()
        query = selectedItems
        query?.let { items ->

            query = it.copyFromRealm(items)
        }
    }
    realm.close()
    return query
}

/**
 * Returns every item with this status, of any litter type, oldest first, since Realm's `sort` is
 * ascending by default.
 */
fun fetchGalleryItemsAccordingToStatus(status: Int): List<RmGalleryItem>? {
    var query: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        val selectedItems = it.where(RmGalleryItem::class.java)
            .equalTo("status", status)
            .sort("createdAt")
            .findAll()
        query = selectedItems
        query?.let { items ->
            query = it.copyFromRealm(items)
        }
    }
    realm.close()
    return query
}

/**
 * The pending set covers API_FAILURE, S3_FAILURE, INPROGRESS and PENDING, newest first. There is
 * no segment-prefix filter here, so items still tied to a local segment id are included.
 */
fun fetchPendingLitterListFromDB(): List<RmGalleryItem>? {
    var query: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        val queryItemPending = it.where(RmGalleryItem::class.java)
            .equalTo("status", GalleryUploadStatus.API_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.S3_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.INPROGRESS.status)
            .or()
            .equalTo("status", GalleryUploadStatus.PENDING.status)
            .sort("createdAt", Sort.DESCENDING)
            .findAll()
        query = queryItemPending
        query?.let { items ->
            query = it.copyFromRealm(items)
        }
    }
    realm.close()
    return query
}

fun fetchPendingLitterListForUploadOnS3(everyLitter: Boolean = true): List<RmGalleryItem>? {
    var query: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        // items whose segmentId starts with "segment_android_" are left out
        val queryItemPending = it.where(RmGalleryItem::class.java)
            .beginGroup()
            .equalTo("status", GalleryUploadStatus.S3_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.INPROGRESS.status)
            .or()
            .equalTo("status", GalleryUploadStatus.PENDING.status)
            .endGroup()
            .sort("createdAt")
            .not()
            .beginsWith("segmentId", "segment_android_")
            .findAll()
        query = queryItemPending
        query?.let { res ->
            query = it.copyFromRealm(res)
        }
    }
    realm.close()
    return query
}

fun fetchPendingLitterListForUploadOnGarvoviaServer(everyLitter: Boolean = true): List<RmGalleryItem>? {
    var query: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        // items whose segmentId starts with "segment_android_" are left out
        val queryItemPending = it.where(RmGalleryItem::class.java)
            .beginGroup()
            .equalTo("status", GalleryUploadStatus.API_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.S3_COMPLETE.status)
            .endGroup()
            .sort("createdAt")
            .not()
            .beginsWith("segmentId", "segment_android_")
            .findAll()
        query = queryItemPending
        query?.let { res ->
            query = it.copyFromRealm(res)
        }
    }
    realm.close()
    return query
}

fun fetchTotalUploadFileCountFromDB(fetchAll: Boolean = true): Int {
    var count = 0
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {

        // items whose segmentId starts with "segment_android_" are left out
        count = it.where(RmGalleryItem::class.java)
            .beginGroup()
            .equalTo("status", GalleryUploadStatus.API_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.S3_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.INPROGRESS.status)
            .or()
            .equalTo("status", GalleryUploadStatus.PENDING.status)
            .or()
            .equalTo("status", GalleryUploadStatus.INITIALIZED.status)
            .endGroup()
            .sort("createdAt")
            .not()
            .beginsWith("segmentId", "segment_android_")
            .count()
            .toInt()
    }
    localRealm.close()
    return count
}

fun fetchTotalUploadFileCountToBeUploadedOnGarvoviaFromDB(fetchAll: Boolean = true): Int {
    var count = 0
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {

        // items whose segmentId starts with "segment_android_" are left out
        count = it.where(RmGalleryItem::class.java)
            .beginGroup()
            .equalTo("status", GalleryUploadStatus.API_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.S3_COMPLETE.status)
            .endGroup()
            .sort("createdAt")
            .not()
            .beginsWith("segmentId", "segment_android_")
            .count()
            .toInt()
    }
    localRealm.close()
    return count
}

fun fetchLitterTotalCountForUpload(status: Int, fetchAll: Boolean = true): Int {
    var count = 0
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        // Counts items with exactly this status, excluding those whose `segmentId` begins with
        // "segment_android_".
        count = it.where(RmGalleryItem::class.java)
            .equalTo("status", status)
            .sort("createdAt")
            .not()
            .beginsWith("segmentId", "segment_android_")
            .count()
            .toInt()
    }
    localRealm.close()
    return count
}

fun fetchGalleryLitterCount(status:Int): Long {
    var count: Long = 0
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {

        // For INITIALIZED, the count leaves out BAGGAGE and SEGMENT_INTRO items. For any other
        // argument, the value passed is ignored and the total of the four pending statuses is
        // returned. So passing PENDING or API_FAILURE gives the same number.
        if (status==GalleryUploadStatus.INITIALIZED.status) {
            count = it.where(RmGalleryItem::class.java)
                    .equalTo("status",status)
                    .notEqualTo("litterType", LitterType.BAGGAGE.type)
                    .notEqualTo("litterType",LitterType.SEGMENT_INTRO.type)
                    .count()

        }
        else {

            // This branch filters neither by litter type nor by segment prefix.
            count = it.where(RmGalleryItem::class.java)
                    .equalTo("status", GalleryUploadStatus.API_FAILURE.status)
                    .or()
                    .equalTo("status", GalleryUploadStatus.S3_FAILURE.status)
                    .or()
                    .equalTo("status", GalleryUploadStatus.INPROGRESS.status)
                    .or()
                    .equalTo("status", GalleryUploadStatus.PENDING.status)
                    .count()
        }
    }
    localRealm.close()
    return count
}

fun fetchPendingLitterForUpload(everyLitter: Boolean = true): RmGalleryItem? {
    var pendingItem: RmGalleryItem? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        // items whose segmentId starts with "segment_android_" are left out
        val queryItemPending = it.where(RmGalleryItem::class.java)
            .beginGroup()
            .equalTo("status", GalleryUploadStatus.API_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.S3_FAILURE.status)
            .or()
            .equalTo("status", GalleryUploadStatus.INPROGRESS.status)
            .or()
            .equalTo("status", GalleryUploadStatus.PENDING.status)
            .endGroup()
            .sort("createdAt")
            .not()
            .beginsWith("segmentId", "segment_android_")
            .findFirst()
        pendingItem = queryItemPending
        pendingItem?.let { item ->
            pendingItem = it.copyFromRealm(item)
        }
    }
    realm.close()
    return pendingItem
}

/**
 * Returns all `RmLitterOrigin` rows, newest `photoTimestamp` first, as detached copies.
 */
fun fetchNewLitterFromDB(): MutableList<RmLitterOrigin> {
    val listLitter = mutableListOf<RmLitterOrigin>()
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val collection = it.where(RmLitterOrigin::class.java)
            .sort("photoTimestamp", Sort.DESCENDING)
            .findAll()
        listLitter.addAll(it.copyFromRealm(collection))
    }
    realm.close()
    return listLitter
}

/**
 * Inserts or updates the response rows without clearing the table first, so rows missing from the
 * response remain stored.
 */
fun saveLitterResponse(item: LitterGalleryResponse?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { response ->
            response.data?.let { data ->
                it.insertOrUpdate(data)
            }
        }
    }
    realm.close()
}

/**
 * Same approach as `saveLitterResponse`, for the new-gallery response. Earlier rows are not
 * removed.
 */
fun saveNewLitterResponse(item: LitterNewGalleryResponse?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        item?.let { response ->
            response.data?.let { data ->
                it.insertOrUpdate(data)
            }
        }
    }
    realm.close()
}

fun fetchAllLitterFromDB(itemCount: Long, filterResult: Boolean?): MutableList<RmLitterData> {
    val listLitter = mutableListOf<RmLitterData>()
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {

        // A filter of false returns every litter record. True or null returns only records whose
        // `isTagged` is false. Both branches return newest first.
        if (filterResult == false) {
            val collection = it.where(RmLitterData::class.java)
                .sort("photoTimestamp", Sort.DESCENDING)
                .findAll()

            listLitter.addAll(it.copyFromRealm(collection))
        }
        else {
            val collection = it.where(RmLitterData::class.java)
                .equalTo("isTagged",false)
                .sort("photoTimestamp", Sort.DESCENDING)
                    .findAll()

            listLitter.addAll(it.copyFromRealm(collection))
        }
    }
    realm.close()
    return listLitter
}

/**
 * Deletes the `RmLitterOrigin` row with this id. An unknown id does nothing.
 */
fun deleteLitterFromDb(litterId: Long) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val litterData =
            it.where(RmLitterOrigin::class.java).equalTo("id", litterId).findFirst()
        litterData?.deleteFromRealm()
    }
    realm.close()
}

/**
 * Deletes the `RmLitterData` row and closes this instance. It then stores the new counters through
 * `updateUserLitterCount`, which opens its own instance in a second transaction.
 */
fun deleteLitterFromRealm(litterId: Long, litterCount: Long?, partnerLitterCount: Long?) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val litterData =
            it.where(RmLitterData::class.java).equalTo("id", litterId).findFirst()
        litterData?.deleteFromRealm()
    }
    realm.close()
    updateUserLitterCount(litterCount, partnerLitterCount)
}

/**
 * Defaults to INITIALIZED and returns items oldest first. The query runs on `realmInstance`, which
 * is the same instance passed to the transaction block.
 */
fun retreiveGalleryUplaodItem(status: Int = GalleryUploadStatus.INITIALIZED.status): ArrayList<RmGalleryItem> {
    val galleryItems = ArrayList<RmGalleryItem>()
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val results = realmInstance.where(RmGalleryItem::class.java).equalTo("status", status)
            .sort("createdAt").findAll()
        galleryItems.addAll(it.copyFromRealm(results))
    }
    realmInstance.close()
    return galleryItems
}

/**
 * Returns all INITIALIZED items as detached copies, in no set order.
 */
fun fetchTempContainerLitterListFromDB(): List<RmGalleryItem>? {
    var galleryCollection: List<RmGalleryItem>? = null
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val collection = it.where(RmGalleryItem::class.java)
            .equalTo("status", GalleryUploadStatus.INITIALIZED.status)
            .findAll()
        galleryCollection = collection
        galleryCollection?.let { item ->
            galleryCollection = it.copyFromRealm(item)
        }
    }
    realm.close()
    return galleryCollection
}

/**
 * Inserts the record, or replaces a stored one that has the same key.
 */
fun addLitterInUserGallery(item: RmLitterData) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        item.let { rmLitter ->
            it.insertOrUpdate(rmLitter)
        }
    }
    localRealm.close()
}

/**
 * A null id does nothing. The code is appended to the stored challenge's list with no duplicate
 * check, so adding the same code twice stores it twice.
 */
fun addChallengesCodeInDB(challengeId: Int?, challengeCode: String) {
    challengeId?.let { id ->
        val localRealm = Realm.getDefaultInstance()
        logRealmInstance(localRealm)
        localRealm.executeTransaction {
            val result =
                it.where(ChallengeModel::class.java).equalTo("id", id).findFirst()
            result?.let { model ->
                model.challengeCodes.add(challengeCode)
                it.insertOrUpdate(model)
            }
        }
        localRealm.close()
    }
}

/**
 * Builds the item outside the transaction and returns the id held by the built object. Callers use
 * that id with functions such as `updateLitterStatusInDB` and `removeLitterFromLocalStorage`.
 * Status is not passed here, so it is whatever the constructor sets.
 */
fun addLitterInDB(
    fileName: String, path: String,
    latitude: Double, longitude: Double,
    s3Path: String, uploadFileName: String,
    createDateTime: Date, segmentId: String? = null,
    litterType: Int = LitterType.DEFAULT.type
): String {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    val galleryItem = RmGalleryItem(
            fileName = fileName,
            path = path,
            latitude = latitude,
            longitude = longitude,
            s3Path = s3Path,
            uploadFileName = uploadFileName,
            createdAt = createDateTime,
            segmentId = segmentId,
            litterType = litterType
    )
    localRealm.executeTransaction {
        it.insertOrUpdate(galleryItem)
        logBatchUploadingMessages("Litter added in db with id: ${galleryItem.id} and segmentId: ${galleryItem.segmentId}")
    }
    localRealm.close()
    return galleryItem.id
}

fun fetchUserRolesFromDB(): List<RmUserRole>? {
    var rmUserRole: List<RmUserRole>? = null
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val recordsList = it.where(RmUserRole::class.java).findAll()
        rmUserRole = recordsList
    }
    localRealm.close()
    return rmUserRole
}

/**
 * Returns a detached copy of the first role-permissions row. `getUserRoleTypeFromDB` reads its
 * `key` from this same row.
 */
fun fetchUserCurrentRole(): RmRolePermissions? {
    var userRole: RmRolePermissions? = null
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        userRole = it.where(RmRolePermissions::class.java).findFirst()?.let { r -> it.copyFromRealm(r) }
    }
    localRealm.close()
    return userRole
}

/**
 * Replaces every stored role with the given list in one transaction.
 */
fun insertUserRolesInDB(userRoles: RealmList<RmUserRole>) {
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        it.delete(RmUserRole::class.java)
        it.insertOrUpdate(userRoles)
    }
    realm.close()
}

fun getRmLitterOriginFromDB(id: Long?): RmLitterOrigin? {
    // A null id returns null without opening Realm. The `return` inside `let` leaves the whole
    // function, so the final `return null` is reached only for a null id.
    id?.let {
        var litterOrigin: RmLitterOrigin? = null
        val realm = Realm.getDefaultInstance()
        logRealmInstance(realm)
        realm.executeTransaction {
            val rmLitterOrigin = it.where(RmLitterOrigin::class.java)
                .equalTo("id", id)
                .findFirst()
            rmLitterOrigin?.let { item ->
                litterOrigin = it.copyFromRealm(item)
            }
        }
        realm.close()
        return litterOrigin
    }
    return null
}

/**
 * A null item does nothing; otherwise the origin is inserted or replaced as given.
 */
fun updateLitterOriginInDB(item: RmLitterOrigin?) {
    item?.let { pendingItem ->
        val realm = Realm.getDefaultInstance()
        logRealmInstance(realm)
        realm.executeTransaction {
            it.insertOrUpdate(pendingItem)
        }
        realm.close()
    }
}

/**
 * Returns UNKNOWN when the challenge is not stored. That is the same default
 * `saveChallengesResponse` assigns to new non-nearby records.
 */
fun getChallengeSourceType(challengeId: Int): Int {
    var sourceType = ChallengeSourceType.UNKNOWN_SOURCE.type
    val realm = Realm.getDefaultInstance()
    logRealmInstance(realm)
    realm.executeTransaction {
        val dbModel = it.where(ChallengeModel::class.java)
            .equalTo("id", challengeId)
            .findFirst()
        dbModel?.let { model ->
            sourceType = model.sourceType
        }
    }
    realm.close()
    return sourceType
}

/**
 * Returns false when no litter record has this id, the same as an untagged record.
 */
fun fetchLitterTagState(litterID: Long): Boolean {
    var isLitterTag = false
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val data = it.where(RmLitterData::class.java)
            .equalTo("id", litterID)
            .findFirst()

        data?.let { item ->
            isLitterTag = item.isTagged
        }
    }
    localRealm.close()
    return isLitterTag
}

/**
 * Returns false when no origin record has this id, the same as an untagged record.
 */
fun fetchLitterOriginTagState(litterID: Long): Boolean {
    var isLitterTagged = false
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val data = it.where(RmLitterOrigin::class.java)
            .equalTo("id", litterID)
            .findFirst()

        data?.let { item ->
            isLitterTagged = item.isTagged
        }
    }
    localRealm.close()
    return isLitterTagged
}

/**
 * Sets the tag flag on one litter record. An unknown id does nothing.
 */
fun setLitterTagsStatus(litterId: Long, isTagged: Boolean) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val data =
            it.where(RmLitterData::class.java)
                .equalTo("id", litterId)
                .findFirst()

        data?.let { item ->
            item.isTagged = isTagged
        }

        data?.let { item ->
            localRealm.insertOrUpdate(item)
        }
    }
    localRealm.close()
}

/**
 * Sets the same flag on every stored record whose id is in the array, in one transaction that is
 * begun and committed by hand. Ids with no stored record are skipped.
 */
fun setLitterTagsStatus(litterIds: Array<Long>, isTagged: Boolean) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.beginTransaction()
    localRealm.where(RmLitterData::class.java)
        .`in`("id", litterIds)
        .findAll()?.forEach {
            it?.let { item ->
                item.isTagged = isTagged
            }
        }
    localRealm.commitTransaction()
    localRealm.close()
}

/**
 * The same single-record tag update as `setLitterTagsStatus`, applied to `RmLitterOrigin`.
 */
fun setLitterOriginTagsStatus(litterId: Long, isTagged: Boolean) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val data =
            it.where(RmLitterOrigin::class.java)
                .equalTo("id", litterId)
                .findFirst()

        data?.let { item ->
            item.isTagged = isTagged
        }

        data?.let { item ->
            localRealm.insertOrUpdate(item)
        }
    }
    localRealm.close()
}

fun testing(): RealmResults<RmGalleryItem>? {
    var galleryItems: RealmResults<RmGalleryItem>? = null
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    realmInstance.executeTransaction {
        val results = realmInstance.where(RmGalleryItem::class.java)
            .sort("createdAt").not().beginsWith("segmentId", "segment_android_").findAll()
        galleryItems = results
        galleryItems?.let { res ->
            it.copyFromRealm(res)
        }
    }
    realmInstance.close()
    return galleryItems
}

/**
 * Sets the upload status of one gallery item. An unknown id does nothing.
 */
fun updateLitterStatusInDB(fileId: String, status: Int) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        it.where(RmGalleryItem::class.java).equalTo("id", fileId).findFirst()?.let { item ->
            item.status = status
            localRealm.insertOrUpdate(item)
        }
    }
    localRealm.close()
}

/**
 * Moves every INITIALIZED item to the given status in one transaction. For example, passing
 * PENDING hands the whole batch to `fetchPendingLitterListForUploadOnS3`.
 */
fun updateLitterStatusForUploadProcess(status: Int) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val results =
            it.where(RmGalleryItem::class.java).equalTo("status", GalleryUploadStatus.INITIALIZED.status)
                .sort("createdAt").findAll()
        results?.let { items ->
            if (items.isNotEmpty()) {
                items.forEach { item ->
                    item.status = status
                }
                it.insertOrUpdate(items)
            }
        }
    }
    localRealm.close()
}

/**
 * Deletes the image file at the item's path before removing the row. If the file is already gone,
 * only the row is deleted, and the result of the file delete is not checked.
 */
fun removeLitterFromLocalStorage(litterID: String) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val litterItem = it.where(RmGalleryItem::class.java)
            .equalTo("id", litterID)
            .findFirst()

        litterItem?.let { item ->
            val imageFile = File(item.path)
            if (imageFile.exists()) imageFile.delete()

            item.deleteFromRealm()
        }
    }
    localRealm.close()
}

/**
 * Returns true when some item with this status has a non-null `segmentId` and is neither
 * SEGMENT_INTRO nor BAGGAGE.
 */
fun hasSegmentIdInGalleryItems(status: Int): Boolean {
    var isSegmentExists = false
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        val result = it.where(RmGalleryItem::class.java)
            .equalTo("status", status)
            .isNotNull("segmentId")
            .notEqualTo("litterType",LitterType.SEGMENT_INTRO.type)
            .notEqualTo("litterType", LitterType.BAGGAGE.type)
            .findFirst()
        result?.let {
            isSegmentExists = true
        } ?: kotlin.run { isSegmentExists = false }
    }
    localRealm.close()
    return isSegmentExists
}

fun getNumberOfLitterStoredLocally(): Long {
    var count: Long = 0
    val realmInstance = Realm.getDefaultInstance()
    logRealmInstance(realmInstance)
    // Refreshes before counting so that records committed elsewhere just before are included.
    realmInstance.refresh()
    realmInstance.executeTransaction {
        val result = it.where(RmLitterData::class.java).findAll()
        count = result.size.toLong()
    }
    realmInstance.close()
    return count
}

/**
 * Deletes the file at the current path, then replaces every "heic" substring with "jpg" in four
 * fields. For example, "IMG_1.heic" becomes "IMG_1.jpg". The replacement is case-sensitive, so
 * "IMG_1.HEIC" stays as it is. Exceptions are printed and not rethrown.
 */
fun updateRmGalleryHeicImagesInDB(fileId: String) {
    try {
        val localRealm = Realm.getDefaultInstance()
        logRealmInstance(localRealm)
        localRealm.executeTransaction {
            it.where(RmGalleryItem::class.java).equalTo("id", fileId).findFirst()?.let { item ->
                var oldFile = File(item.path)
                if (oldFile.exists()) oldFile.delete()
                item.path = item.path?.replace("heic", "jpg")
                item.s3Path = item.s3Path?.replace("heic", "jpg")
                item.fileName = item.fileName?.replace("heic", "jpg")
                item.uploadFileName = item.uploadFileName?.replace("heic", "jpg")
                localRealm.insertOrUpdate(item)
            }
        }
        localRealm.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Points the gallery item's path at newPath (e.g. a converted copy); no-op when no item has this id.
 */
fun updateFilePath(id: String, newPath: String) {
    val localRealm = Realm.getDefaultInstance()
    logRealmInstance(localRealm)
    localRealm.executeTransaction {
        it.where(RmGalleryItem::class.java).equalTo("id", id).findFirst()?.let { item ->
            item.path = newPath
            // Only `path` changes here. `s3Path`, `fileName` and `uploadFileName` keep their
            // values, unlike in `updateRmGalleryHeicImagesInDB`.
            it.insertOrUpdate(item)
        }
    }
    localRealm.close()
}
