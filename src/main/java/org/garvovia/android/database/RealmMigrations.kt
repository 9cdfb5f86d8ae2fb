/*
 * Upgrades an on-device Realm database from older schema versions by editing its dynamic schema
 * and rewriting existing rows. The Realm migration entry point `migrate` runs only for stored
 * versions 1 to 43. It calls a fixed sequence of private `runScheme…` helpers, each bringing one
 * model class up to date. Most helpers guard every change with `hasField`, so a column that
 * already exists is left alone. The call order matters because some helpers link to classes that
 * earlier helpers create (bounding boxes, segment locations, permissions). Only the segment helper
 * also needs the live `DynamicRealm`, since it creates objects as well as columns.
 */
package org.garvovia.android.database

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmFieldType
import io.realm.RealmList
import io.realm.RealmMigration
import io.realm.RealmSchema
import org.garvovia.android.database.model.SegmentEndTimeSyncState
import org.garvovia.android.ui.SplashActivity
import org.garvovia.android.utils.constants.ChallengeSourceType
import java.util.Date
import java.util.UUID

/**
 * Realm runs this migration when the stored schema version is older than the configured one;
 * `fileName` is never read by the migration code.
 */
data class RealmMigrations(var fileName: String = "") : RealmMigration {

    /**
     * Brings `RmLitterData` up to date. If that class is missing from the schema, nothing happens.
     */
    private fun runSchemaForLitterData(schema: RealmSchema) {

        schema.get("RmLitterData")?.let { rmLitterData ->
            if (!rmLitterData.hasField("createdAt")) {
                // Existing rows get the migration's current time as `createdAt`. A REQUIRED Date
                // column cannot stay empty, so the transform fills it on every row. The same
                // applies to `updatedAt` and `photoTimestamp` below.
                rmLitterData.addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
                    .transform { it["createdAt"] = Date() }
            }
            if (!rmLitterData.hasField("updatedAt")) {
                rmLitterData.addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED)
                    .transform { it["updatedAt"] = Date() }
            }

            if (!rmLitterData.hasField("photoTimestamp")) {
                rmLitterData.addField("photoTimestamp", Date::class.java, FieldAttribute.REQUIRED)
                    .transform { it["photoTimestamp"] = Date() }
            }

            // Rebuilds `id` as a Long primary key by copying each value into a temporary column,
            // dropping the old column, keying the copy and renaming it back. A row with id 42 ends
            // with id 42 as its primary key. This chain has no `hasField` guard, so it runs on
            // every migration from version 1 to 43.
            rmLitterData.addField("new_id", Long::class.java)
                .transform { obj -> obj["new_id"] = obj.getLong("id") }
                .removeField("id")
                .addPrimaryKey("new_id")
                .renameField("new_id", "id")
            // The count columns are nullable Longs, so existing rows read as null rather than 0.
            if (!rmLitterData.hasField("litterCount")) {
                rmLitterData.addField("litterCount", Long::class.java).setNullable("litterCount", true)
            }
            if (!rmLitterData.hasField("partnerLitterCount")) {
                rmLitterData.addField("partnerLitterCount", Long::class.java).setNullable("partnerLitterCount", true)
            }
            // Drops `type`, `userId` and `posData` from litter data when present;
            // `runSchemaForLitterOrigin` adds columns with the same names to `RmLitterOrigin`.
            if (rmLitterData.hasField("type")) {
                rmLitterData.removeField("type")
            }
            if (rmLitterData.hasField("userId")) {
                rmLitterData.removeField("userId")
            }
            if (rmLitterData.hasField("posData")) {
                rmLitterData.removeField("posData")
            }
            // Relaxes `thumbnail` only when it is currently non-nullable; changing the nullability
            // again is skipped.
            if (rmLitterData.hasField("thumbnail") && !rmLitterData.isNullable("thumbnail")) {
                rmLitterData.setNullable("thumbnail", true)
            }
        }
    }

    /**
     * Creates `RmLitterOrigin` if it is absent and adds its columns. It then normalises `photo`
     * and `thumbnail` so neither holds null.
     */
    private fun runSchemaForLitterOrigin(schema: RealmSchema) {
        // Because this falls back to `create`, the value is never null and the `?.let` below
        // always runs.
        val rmLitterOrigin = schema["RmLitterOrigin"] ?: schema.create("RmLitterOrigin")

        rmLitterOrigin?.let { rmLitterOrigin ->
            if (!rmLitterOrigin.hasField("id")) {
                rmLitterOrigin.addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
            }

            if(!rmLitterOrigin.hasField("photo")) {
                rmLitterOrigin.addField("photo", String::class.java)
            }

            if(!rmLitterOrigin.hasField("thumbnail")) {
                rmLitterOrigin.addField("thumbnail", String::class.java)
            }

            // Add the new fields
            if(!rmLitterOrigin.hasField("isReviewed")) {
                rmLitterOrigin.addField("isReviewed", Boolean::class.java)
            }

            if(!rmLitterOrigin.hasField("isTagged")) {
                rmLitterOrigin.addField("isTagged", Boolean::class.java)
            }

            if(!rmLitterOrigin.hasField("hasLocation")) {
                rmLitterOrigin.addField("hasLocation", Boolean::class.java)
            }

            // The extra columns inside this block are only checked when `photoTimestamp` is first
            // added. On a schema that already has `photoTimestamp`, missing `litterCount`, `type`,
            // `userId`, `posData` or `litterIds` are not added here.
            if(!rmLitterOrigin.hasField("photoTimestamp")) {
                rmLitterOrigin.addField("photoTimestamp", Date::class.java, FieldAttribute.REQUIRED)
                if(!rmLitterOrigin.hasField("litterCount")) {
                    rmLitterOrigin.addField("litterCount", Long::class.java)
                }

                if(!rmLitterOrigin.hasField("type")) {
                    rmLitterOrigin.addField("type", String::class.java)
                }

                if(!rmLitterOrigin.hasField("userId")) {
                    rmLitterOrigin.addField("userId", Long::class.java)
                }

                if(!rmLitterOrigin.hasField("posData")) {
                    // `RmBoundingBox` must already exist, or `!!` throws. `migrate` calls
                    // `runSchemeForBoundingBox` first so that it does.
                    rmLitterOrigin.addRealmListField("posData", schema.get("RmBoundingBox")!!)
                }

                if(!rmLitterOrigin.hasField("litterIds")) {
                    rmLitterOrigin.addRealmListField("litterIds", Long::class.java)
                }
            }

            // Null photos become an empty string before the column is made required. Making it
            // required while nulls remain would not fit the new constraint, so the transform must
            // come first.
            if (rmLitterOrigin.hasField("photo")) {
                rmLitterOrigin.transform {
                    if (it.getString("photo") == null) {
                        it["photo"] = ""
                    }
                }

                if (!rmLitterOrigin.isRequired("photo")) {
                    rmLitterOrigin.setRequired("photo", true)
                }
            }
            // `thumbnail` is made nullable and then existing nulls are still replaced with empty
            // strings. After this, old rows hold "" while new rows may be null.
            if (rmLitterOrigin.hasField("thumbnail")) {
                if (!rmLitterOrigin.isNullable("thumbnail")) {
                    rmLitterOrigin.setNullable("thumbnail", true)
                }
                rmLitterOrigin.transform {
                    if (it.getString("thumbnail") == null) {
                        it["thumbnail"] = ""
                    }
                }
            }

            // Turns off the required flag on the `litterIds` list only when it is currently set.
            if (rmLitterOrigin.hasField("litterIds") && rmLitterOrigin.isRequired("litterIds")) {
                rmLitterOrigin.setRequired("litterIds", false)
            }
        }
    }

    /**
     * Creates `RmBoundingBox` with four Float corner coordinates if needed. This must run before
     * any helper that declares a list of bounding boxes.
     */
    private fun runSchemeForBoundingBox(schema: RealmSchema) {
        val rmBoundingBox = schema["RmBoundingBox"] ?: schema.create("RmBoundingBox")

        rmBoundingBox?.let { rmBoundingBox ->
            if (!rmBoundingBox.hasField("x1")) {
                rmBoundingBox.addField("x1", Float::class.java)
            }
            if (!rmBoundingBox.hasField("x2")) {
                rmBoundingBox.addField("x2", Float::class.java)
            }
            if (!rmBoundingBox.hasField("y1")) {
                rmBoundingBox.addField("y1", Float::class.java)
            }
            if (!rmBoundingBox.hasField("y2")) {
                rmBoundingBox.addField("y2", Float::class.java)
            }
        }
    }

    /**
     * Gives `ChallengeModel` the `type` and `campaignCount` columns and drops `campaignType`.
     */
    private fun runSchemeForChallengeCampaigns(schema: RealmSchema) {
        schema.get("ChallengeModel")?.let { challengeModel ->
            if (!challengeModel.hasField("type")) {
                challengeModel.addField("type", String::class.java)
            }
            if (!challengeModel.hasField("campaignCount")) {
                challengeModel.addField("campaignCount", Int::class.java)
            }
            // This removal has no `hasField` guard. `migrate` calls
            // `runSchemeForChallengeSourceType` earlier, which adds `campaignType` when missing,
            // so the column exists by the time it reaches this line.
            challengeModel.removeField("campaignType")
        }
    }

    /**
     * Adds a list of challenge code strings and a nullable partner id to `ChallengeModel`.
     */
    private fun runSchemeForChallengeCodes(schema: RealmSchema) {
        schema.get("ChallengeModel")?.let { challengeModel ->
            if (!challengeModel.hasField("challengeCodes")) {
                // Every existing challenge gets an empty list rather than no value.
                challengeModel.addRealmListField("challengeCodes", String::class.java)
                    .transform { it["challengeCodes"] = RealmList<String>() }
            }

            if (!challengeModel.hasField("partnerId")) {
                // The column is made nullable before the transform, so existing rows can hold an
                // explicit null partner id.
                challengeModel.addField("partnerId", Int::class.java)
                    .setNullable("partnerId", true)
                    .transform {
                        it["partnerId"] = null
                    }
            }
        }
    }

    /**
     * Converts `ChallengeModel` timestamps stored as strings into Date columns and adds `website`.
     * The type check means an already-converted column is skipped.
     */
    private fun runSchemeForChallengeDateRelatedFields(schema: RealmSchema) {
        schema.get("ChallengeModel")?.let { challengeModel ->

            if (challengeModel.hasField("createdAt") && challengeModel.getFieldType("createdAt") == RealmFieldType.STRING) {
                // The stored string is read as epoch milliseconds, so "1700000000000" becomes
                // `Date(1700000000000L)`. A null string falls back to the migration's current
                // time. A non-numeric string makes `toLong` throw `NumberFormatException`, which
                // aborts the migration.
                challengeModel.addField("new_createdAt", Date::class.java, FieldAttribute.REQUIRED)
                    .transform { obj ->
                        obj.getString("createdAt")?.let { normalDate ->
                            obj["new_createdAt"] = Date(normalDate.toLong())
                        } ?: run {
                            obj["new_createdAt"] = Date()
                        }

                    }.removeField("createdAt")
                    .renameField("new_createdAt", "createdAt")
            }

            // Same conversion as `createdAt`: epoch-millisecond strings become Dates, and null
            // becomes the current time because the new column is REQUIRED.
            if (challengeModel.hasField("expiresAt") && challengeModel.getFieldType("expiresAt") == RealmFieldType.STRING) {
                challengeModel.addField("new_expiresAt", Date::class.java, FieldAttribute.REQUIRED)
                    .transform { obj ->
                        obj.getString("expiresAt")?.let {
                            obj["new_expiresAt"] = Date(it.toLong())
                        }?: run {
                            obj["new_expiresAt"] = Date()
                        }
                    }.removeField("expiresAt")
                    .renameField("new_expiresAt", "expiresAt")
            }

            // Unlike the two fields above, the new `updatedAt` column is not REQUIRED, so a null
            // string stays null instead of getting the current time.
            if (challengeModel.hasField("updatedAt") && challengeModel.getFieldType("updatedAt") == RealmFieldType.STRING) {
                challengeModel.addField("new_updatedAt", Date::class.java)
                    .transform { obj ->
                        obj.getString("updatedAt")?.let {
                            obj["new_updatedAt"] = Date(it.toLong())
                        } ?: run {
                            obj["new_updatedAt"] = null
                        }

                    }
                    .removeField("updatedAt")
                    .renameField("new_updatedAt", "updatedAt")
            }

            if(!challengeModel.hasField("website")) {
                challengeModel.addField("website", String::class.java)
            }
        }
    }

    /**
     * Works on the `ChallengeUser` class. It adds required role and partner ids, with 0 written
     * into existing rows, and an optional `userType`.
     */
    private fun runSchemeForChallengeModel(schema: RealmSchema) {
        schema.get("ChallengeUser")?.let { challengeUser ->
            if (!challengeUser.hasField("roleId")) {
                challengeUser.addField("roleId", Int::class.java, FieldAttribute.REQUIRED)
                    .transform {
                        it["roleId"] = 0
                    }
            }

            if (!challengeUser.hasField("partnerId")) {
                challengeUser.addField("partnerId", Int::class.java, FieldAttribute.REQUIRED)
                    .transform {
                        it["partnerId"] = 0
                    }
            }

            if (!challengeUser.hasField("userType")) {
                challengeUser.addField("userType", String::class.java)
            }
        }

    }

    /**
     * Adds a `showCommunicationSheet` flag to `ChallengeModel` when it is missing.
     */
    private fun runSchemeForChallengeModelCommunicationSheet(schema: RealmSchema) {
        schema.get("ChallengeModel")?.let { challengeUser ->
            if (!challengeUser.hasField("showCommunicationSheet")) {
                challengeUser.addField("showCommunicationSheet", Boolean::class.java)
            }
        }
    }

    /**
     * Adds source, editability and campaign columns to `ChallengeModel`.
     */
    private fun runSchemeForChallengeSourceType(schema: RealmSchema) {
        schema.get("ChallengeModel")?.let { challengeUser ->
            if (!challengeUser.hasField("sourceType")) {
                challengeUser.addField("sourceType", Int::class.java, FieldAttribute.REQUIRED)
                    .transform {
                        // Existing challenges are tagged with
                        // `ChallengeSourceType.UNKNOWN_SOURCE`'s type value, because the column is
                        // REQUIRED and needs a value on every row.
                        it["sourceType"] = ChallengeSourceType.UNKNOWN_SOURCE.type
                    }
            }
            if (!challengeUser.hasField("isEditable")) {
                challengeUser.addField("isEditable", Boolean::class.java)
            }
            if (!challengeUser.hasField("type")) {
                challengeUser.addField("type", String::class.java)
            }

            // Adding `campaignType` here means `runSchemeForChallengeCampaigns`, called later,
            // always finds the column it removes.
            if (!challengeUser.hasField("campaignType")) {
                challengeUser.addField("campaignType", Int::class.java)
            }
        }
    }

    /**
     * Creates `RmFilterOption` with a nullable `isTagged` column only when the class does not
     * exist yet. An existing class is not altered, so the inner `hasField` check is always true.
     */
    private fun runSchemeForFilterOptions(schema: RealmSchema) {

        if (schema["RmFilterOption"] == null) {
            val rmFilterOptions = schema.create("RmFilterOption")

            if (!rmFilterOptions.hasField("isTagged")) {
                rmFilterOptions.addField("isTagged", Boolean::class.java)
                    .setNullable("isTagged", true)
            }
        }
    }

    /**
     * Adds segment, saved-state and litter-type columns to `RmGalleryItem` when the class exists.
     */
    private fun runSchemeForGalleryItem(schema: RealmSchema) {
        schema.get("RmGalleryItem")?.let { rmGalleryItem ->

            if (!rmGalleryItem.hasField("segmentId")) {
                rmGalleryItem.addField("segmentId", String::class.java)
            }

            if (!rmGalleryItem.hasField("isSaved")) {
                rmGalleryItem.addField("isSaved", Boolean::class.java)
            }

            if (!rmGalleryItem.hasField("litterType")) {
                rmGalleryItem.addField("litterType", Int::class.java)
            }
        }
    }

    /**
     * Adds creator and partner ownership columns to `ParentChallenge`. The REQUIRED numeric ones
     * are set to 0 on existing rows.
     */
    private fun runSchemeForParentChallenge(schema: RealmSchema) {
        schema.get("ParentChallenge")?.let { parentChallenge ->
            if (!parentChallenge.hasField("creatorId")) {
                parentChallenge.addField("creatorId", Long::class.java, FieldAttribute.REQUIRED)
                    .transform {
                        it["creatorId"] = 0L
                    }
            }
            if (!parentChallenge.hasField("partnerId")) {
                parentChallenge.addField("partnerId", Long::class.java, FieldAttribute.REQUIRED)
                    .transform {
                        it["partnerId"] = 0L
                    }
            }
            if (!parentChallenge.hasField("creatorRoleId")) {
                parentChallenge.addField("creatorRoleId", Int::class.java, FieldAttribute.REQUIRED)
                    .transform {
                        it["creatorRoleId"] = 0
                    }
            }
            if (!parentChallenge.hasField("userType")) {
                parentChallenge.addField("userType", String::class.java)
            }
        }
    }

    /**
     * Moves each participant's `id` value into `fk_challengeId` and drops `id`. Once `id` is gone,
     * the guard is false, so a repeated run does nothing.
     */
    private fun runSchemeForParticipantDetail(schema: RealmSchema) {
        schema.get("ParticipantDetail")?.let { participantDetail ->
            if (participantDetail.hasField("id") && !participantDetail.hasField("fk_challengeId")) {
                // Copies the value before `id` is removed on the next step; with the order
                // reversed, the old value would be lost.
                participantDetail.addField("fk_challengeId", Int::class.java)
                    .transform {
                        it["fk_challengeId"] = it.getInt("id")
                    }

                participantDetail.removeField("id")
            }
        }
    }

    /**
     * Creates `RmPartnerProfile` if missing and adds any absent profile columns. Here `createdAt`
     * and `updatedAt` are plain Longs, not Dates.
     */
    private fun runSchemeForPartnerProfile(schema: RealmSchema) {
        val rmPartnerProfile =
            schema["RmPartnerProfile"] ?: schema.create("RmPartnerProfile")

        rmPartnerProfile?.let { rmPartnerProfile ->

            if (!rmPartnerProfile.hasField("id")) {
                // The primary key is added only together with the column itself, so an existing
                // `id` keeps its current attributes.
                rmPartnerProfile.addField(
                    "id",
                    Long::class.java,
                    FieldAttribute.PRIMARY_KEY,
                    FieldAttribute.REQUIRED
                )
            }

            if (!rmPartnerProfile.hasField("name")) {
                rmPartnerProfile.addField("name", String::class.java)
            }

            if (!rmPartnerProfile.hasField("profilePicture")) {
                rmPartnerProfile.addField("profilePicture", String::class.java)
            }

            if (!rmPartnerProfile.hasField("banner")) {
                rmPartnerProfile.addField("banner", String::class.java)
            }

            if (!rmPartnerProfile.hasField("slug")) {
                rmPartnerProfile.addField("slug", String::class.java)
            }

            if (!rmPartnerProfile.hasField("description")) {
                rmPartnerProfile.addField("description", String::class.java)
            }

            if (!rmPartnerProfile.hasField("isActive")) {
                rmPartnerProfile.addField("isActive", Boolean::class.java)
            }

            if (!rmPartnerProfile.hasField("creatorId")) {
                rmPartnerProfile.addField("creatorId", Long::class.java)
            }

            if (!rmPartnerProfile.hasField("partnerLitterCount")) {
                rmPartnerProfile.addField("partnerLitterCount", Long::class.java)
            }

            if (!rmPartnerProfile.hasField("createdAt")) {
                rmPartnerProfile.addField("createdAt", Long::class.java)
            }

            if (!rmPartnerProfile.hasField("updatedAt")) {
                rmPartnerProfile.addField("updatedAt", Long::class.java)
            }
        }
    }

    /**
     * Creates `RmPermission` with an Int primary key, name and key. It must run before
     * `runSchemeForRolePermissions`, which links to this class.
     */
    private fun runSchemeForPermissions(schema: RealmSchema) {
        val rmPermissions = schema["RmPermission"] ?: schema.create("RmPermission")
        rmPermissions?.let { rmPermissions ->
            if (!rmPermissions.hasField("id")) {
                rmPermissions.addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
            }
            if (!rmPermissions.hasField("name")) {
                rmPermissions.addField("name", String::class.java)
            }
            if (!rmPermissions.hasField("key")) {
                rmPermissions.addField("key", String::class.java)
            }
        }
    }

    /**
     * Creates `RmRolePermissions` with a serial primary key and a list of `RmPermission` links.
     */
    private fun runSchemeForRolePermissions(schema: RealmSchema) {
        val rmRolePermissions = schema["RmRolePermissions"] ?: schema.create("RmRolePermissions")
        rmRolePermissions?.let { rmRolePermissions ->

            if (!rmRolePermissions.hasField("serialId")) {
                rmRolePermissions.addField(
                    "serialId",
                    Int::class.java,
                    FieldAttribute.PRIMARY_KEY,
                    FieldAttribute.REQUIRED
                )
            }
            if (!rmRolePermissions.hasField("key")) {
                rmRolePermissions.addField("key", String::class.java)
                // Called only when the `key` column is newly added. It passes true to
                // `SplashActivity.updateSplashLogout` once during that migration and not on later
                // runs.
                SplashActivity.updateSplashLogout(true)
                
            }
            if (!rmRolePermissions.hasField("name")) {
                rmRolePermissions.addField("name", String::class.java)
            }
            if (!rmRolePermissions.hasField("permissions")) {
                // `!!` requires `RmPermission` to exist already; `runSchemeForPermissions` runs
                // just before this in `migrate`.
                rmRolePermissions.addRealmListField("permissions", schema.get("RmPermission")!!)
            }
            if (!rmRolePermissions.hasField("roleId")) {
                rmRolePermissions.addField("roleId", Long::class.java)
            }
        }
    }

    /**
     * Has three paths. If `RmSegment` lacks `trackedLocations`, it adds an empty list. If the list
     * exists, it copies every tracked location into fresh `RmSegmentUserLocation` objects. If the
     * class is missing, it builds `RmSegment` from scratch. The realm is passed in because
     * creating objects needs a `DynamicRealm`, not only the schema.
     */
    private fun runSchemeForSegment(schema: RealmSchema, realmInstance: DynamicRealm) {
        val rmSegment = schema["RmSegment"]
        rmSegment?.let { rm ->

            if (!rm.hasField("trackedLocations")) {
                // Setting the list to null on each row leaves it empty. `RmSegmentUserLocation`
                // must already exist, which `runSchemeForSegmentUserLocation` ensures in
                // `migrate`.
                rm.addRealmListField("trackedLocations", schema.get("RmSegmentUserLocation")!!)
                    .transform {
                        it["trackedLocations"] = null
                    }
            } else {
                // Makes `id` the primary key only when the class has no primary key yet and `id`
                // is not indexed.
                if (rm.hasField("id") && !rm.hasPrimaryKey() && !rm.hasIndex("id")) {
                    rm.addPrimaryKey("id")
                        .setRequired("id", true)
                }

                // Copy the tracked locations into newly created location objects
                rm.addRealmListField("new_trackedLocations", schema.get("RmSegmentUserLocation")!!)
                    .transform { newLocations ->
                        val userTrackCollection: RealmList<DynamicRealmObject> =
                            newLocations.getList("trackedLocations")

                        // Holds the copies for one segment. Each old location yields one new
                        // object with the same time and coordinates, so 3 tracked points become 3
                        // new objects.
                        val newLocation = RealmList<DynamicRealmObject>()
                        userTrackCollection.forEach {
                            val segmentUserLocation =
                                realmInstance.createObject("RmSegmentUserLocation", UUID.randomUUID().toString())

                            segmentUserLocation.setDate("updatedAt", it.getDate("updatedAt"))
                            segmentUserLocation.setDouble("latitude", it.getDouble("latitude"))
                            segmentUserLocation.setDouble("longitude", it.getDouble("longitude"))

                            newLocation.add(segmentUserLocation)
                        }
                        // The old location objects are deleted only after their values have been
                        // read into the copies. Deleting them first would leave nothing to copy.
                        userTrackCollection.deleteAllFromRealm()

                        // The new list is stored in a temporary column. It is then swapped in
                        // under the original name by the remove and rename that follow.
                        newLocations["new_trackedLocations"] = newLocation
                    }
                    .removeField("trackedLocations")
                    .renameField("new_trackedLocations", "trackedLocations")
            }

        } ?: run {
            // This branch runs only when `RmSegment` is absent. The new class starts empty, so the
            // `hasField` checks always pass and the transforms touch no rows.
            schema
                .create("RmSegment")
                .also { rmSegment ->
                    if (!rmSegment.hasField("id")) {
                        rmSegment.addField("id", String::class.java, FieldAttribute.REQUIRED)
                            .transform {
                                // Segment ids take the form "segment_android_" followed by a
                                // random UUID, for example "segment_android_3f2a…".
                                it["id"] = "segment_android_${UUID.randomUUID()}"
                            }
                            .addPrimaryKey("id")
                    }

                    if (!rmSegment.hasField("serverId")) {
                        rmSegment.addField("serverId", String::class.java)
                    }

                    if (!rmSegment.hasField("startTime")) {
                        rmSegment.addField("startTime", Date::class.java)
                    }

                    if (!rmSegment.hasField("endTime")) {
                        rmSegment.addField("endTime", Date::class.java)
                    }
                    // The sync state is stored as an enum name. Rows default to
                    // `SegmentEndTimeSyncState.UNSYNCED`'s name because the column is REQUIRED.
                    if (!rmSegment.hasField("endTimeSyncState")) {
                        rmSegment.addField(
                            "endTimeSyncState",
                            String::class.java,
                            FieldAttribute.REQUIRED
                        )
                            .transform { obj -> obj["endTimeSyncState"] = SegmentEndTimeSyncState.UNSYNCED.name }
                    }
                    if (!rmSegment.hasField("trackedLocations")) {
                        rmSegment.addRealmListField("trackedLocations", schema.get("RmSegmentUserLocation")!!)
                            .transform { it["trackedLocations"] = null }
                    }
                }
        }
    }

    /**
     * Builds `RmSegmentUserLocation` only when it does not exist: a UUID string primary key, a
     * required timestamp and required coordinates defaulting to 0.0. An existing class is left
     * untouched.
     */
    private fun runSchemeForSegmentUserLocation(schema: RealmSchema) {
        if (schema["RmSegmentUserLocation"] == null) {
            val rmSegmentUserLocation = schema.create("RmSegmentUserLocation")

            if (!rmSegmentUserLocation.hasField("id")) {
                // The id is both REQUIRED and PRIMARY_KEY, and each row would get its own random
                // UUID, so keys stay unique.
                rmSegmentUserLocation.addField(
                    "id",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                    FieldAttribute.PRIMARY_KEY
                )
                    .transform { it["id"] = UUID.randomUUID().toString() }
            }
            if (!rmSegmentUserLocation.hasField("updatedAt")) {
                rmSegmentUserLocation.addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED)
                    .transform { it["updatedAt"] = Date() }
            }
            if (!rmSegmentUserLocation.hasField("latitude")) {
                rmSegmentUserLocation.addField(
                    "latitude",
                    Double::class.java,
                    FieldAttribute.REQUIRED
                ).transform { it["latitude"] = 0.0 }
            }
            if (!rmSegmentUserLocation.hasField("longitude")) {
                rmSegmentUserLocation.addField(
                    "longitude",
                    Double::class.java,
                    FieldAttribute.REQUIRED
                ).transform { it["longitude"] = 0.0 }
            }
        }
    }

    /**
     * Creates `RmSuccessStory` with a Long primary key plus URL, title and photo text columns when
     * they are missing.
     */
    private fun runSchemeForSuccessStory(schema: RealmSchema) {
        val rmLitterSuccess = schema["RmSuccessStory"] ?: schema.create("RmSuccessStory")
        rmLitterSuccess?.let { rmLitterSuccess ->
            if (!rmLitterSuccess.hasField("id")) {
                rmLitterSuccess.addField(
                    "id",
                    Long::class.java,
                    FieldAttribute.PRIMARY_KEY,
                    FieldAttribute.REQUIRED
                )
            }
            if (!rmLitterSuccess.hasField("URL")) {
                rmLitterSuccess.addField("URL", String::class.java)
            }
            if (!rmLitterSuccess.hasField("title")) {
                rmLitterSuccess.addField("title", String::class.java)
            }
            if (!rmLitterSuccess.hasField("photo")) {
                rmLitterSuccess.addField("photo", String::class.java)
            }
        }
    }

    /**
     * Updates `TopContributor`, replacing the lower-case `littercount` column with `litterCount`
     * and adding identity columns.
     */
    private fun runSchemeForTopContributorsChallengeDetail(schema: RealmSchema) {
        schema.get("TopContributor")?.let { topContributor ->
            if (!topContributor.hasField("litterCount")) {
                // Copies each row's `littercount` string into the new column before the old column
                // is dropped. A count stored as "12" keeps the value "12".
                topContributor.addField("litterCount", String::class.java)
                    .transform { obj -> obj["litterCount"] = obj.getString("littercount") }
                    .removeField("littercount")

            }
            // Existing contributors get 0 for the REQUIRED `id` and `role` columns.
            if (!topContributor.hasField("id")) {
                topContributor.addField("id", Long::class.java, FieldAttribute.REQUIRED)
                    .transform { it["id"] = 0L }
            }

            if (!topContributor.hasField("role")) {
                topContributor.addField("role", Int::class.java, FieldAttribute.REQUIRED)
                    .transform { it["role"] = 0 }
            }

            if (!topContributor.hasField("userType")) {
                topContributor.addField("userType", String::class.java)
            }

            if (!topContributor.hasField("fullName")) {
                topContributor.addField("fullName", String::class.java)
            }
        }
    }

    /**
     * Updates `RmUserProfile`. It links a location object, rebuilds `litterCount` as a nullable
     * Long, and adds partner and review-percentage columns.
     */
    private fun runSchemeForUserProfile(schema: RealmSchema) {
        schema.get("RmUserProfile")?.let { rmUserProfile ->

            if (!rmUserProfile.hasField("location")) {
                // `!!` throws unless `RmUserLocation` already exists in the schema; no helper in
                // this migration creates it.
                rmUserProfile.addRealmObjectField("location", schema["RmUserLocation"]!!)
            }
            // Copies each row's old `litterCount` value into a nullable Long column and swaps it
            // in under the same name. A count of 7 stays 7, while a missing count can now be null.
            // This chain has no guard and runs on every migration in range.
            rmUserProfile.addField("new_litterCount", Long::class.java)
                .setNullable("new_litterCount", true)
                .transform { it["new_litterCount"] = it["litterCount"] }
                .removeField("litterCount")
                .renameField("new_litterCount", "litterCount")

            if (!rmUserProfile.hasField("partnerLitterCount")) {
                rmUserProfile.addField("partnerLitterCount", Long::class.java)
                    .setNullable("partnerLitterCount", true)
            }

            if (!rmUserProfile.hasField("partnerId")) {
                rmUserProfile.addField("partnerId", Int::class.java)
            }

            if(!rmUserProfile.hasField("litterReviewedPercentage")) {
                rmUserProfile.addField("litterReviewedPercentage", Int::class.java).setNullable("litterReviewedPercentage", true)
            }
        }
    }

    /**
     * Creates `RmUserRole` keyed by a Long `roleId`, with `key` and `name` strings.
     */
    private fun runSchemeForUserRoles(schema: RealmSchema) {
        val rmUserRoles = schema["RmUserRole"] ?: schema.create("RmUserRole")
        rmUserRoles?.let { rmUserRoles ->
            if (!rmUserRoles.hasField("roleId")) {
                rmUserRoles.addField(
                    "roleId",
                    Long::class.java,
                    FieldAttribute.PRIMARY_KEY,
                    FieldAttribute.REQUIRED
                )
            }
            if (!rmUserRoles.hasField("key")) {
                rmUserRoles.addField("key", String::class.java)
            }
            if (!rmUserRoles.hasField("name")) {
                rmUserRoles.addField("name", String::class.java)
            }

        }
    }

    /**
     * `oldVersion` is the schema version found on disk. Each helper is given the same
     * `RealmSchema`, so their changes build on one another in call order.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        // Stored versions 0 and 44 or above skip every step. The same full sequence runs whether
        // the stored version is 1 or 43, which is why the helpers check `hasField` before adding
        // columns.
        if (oldVersion in 1..43) {
            // Must precede `runSchemaForLitterOrigin`, whose `posData` list links to
            // `RmBoundingBox`.
            runSchemeForBoundingBox(schema)
            runSchemaForLitterData(schema)
            runSchemeForParticipantDetail(schema)
            runSchemeForUserProfile(schema)
            runSchemeForFilterOptions(schema)
            runSchemeForParentChallenge(schema)
            runSchemeForTopContributorsChallengeDetail(schema)
            runSchemeForChallengeModel(schema)
            runSchemeForChallengeSourceType(schema)
            runSchemeForGalleryItem(schema)
            // Must precede `runSchemeForSegment`, which builds lists of and creates
            // `RmSegmentUserLocation` objects.
            runSchemeForSegmentUserLocation(schema)
            runSchemeForSegment(schema, realm)
            runSchemeForChallengeDateRelatedFields(schema)
            runSchemeForChallengeCodes(schema)
            // `RmPermission` has to exist before `runSchemeForRolePermissions` links its
            // `permissions` list to it.
            runSchemeForPermissions(schema)
            runSchemeForRolePermissions(schema)
            runSchemeForUserRoles(schema)
            runSchemaForLitterOrigin(schema)
            runSchemeForPartnerProfile(schema)
            runSchemeForChallengeModelCommunicationSheet(schema)
            runSchemeForSuccessStory(schema)

            // Runs after `runSchemeForSegment`, which guarantees `RmSegment` exists, so these
            // columns are always added.
            runSchemeForSegmentLandAndName(schema)
            // Must come after `runSchemeForChallengeSourceType`, which ensures `campaignType`
            // exists before this step removes it.
            runSchemeForChallengeCampaigns(schema)
        }
    }

    /**
     * Adds land, naming, distance, photo path, notes, security question and task columns to
     * `RmSegment`. If the class is missing, nothing happens.
     */
    fun runSchemeForSegmentLandAndName(schema: RealmSchema) {
        schema["RmSegment"]?.let { rmSegment ->
            if(!rmSegment.hasField("land")) {
                rmSegment.addField("land", String::class.java)
            }

            if(!rmSegment.hasField("subLand")) {
                rmSegment.addField("subLand", String::class.java)
            }

            if(!rmSegment.hasField("name")) {
                rmSegment.addField("name", String::class.java)
            }

            if(!rmSegment.hasField("distanceInMeters")) {
                // `distanceInMeters` is a REQUIRED Double, so existing segments hold 0.0 until the
                // app writes a real distance.
                rmSegment.addField("distanceInMeters", Double::class.java, FieldAttribute.REQUIRED)
            }

            if(!rmSegment.hasField("startPhotoLocalPath")) {
                rmSegment.addField("startPhotoLocalPath", String::class.java)
            }

            if(!rmSegment.hasField("startPhotoS3Path")) {
                rmSegment.addField("startPhotoS3Path", String::class.java)
            }

            if(!rmSegment.hasField("endPhotoLocalPath")) {
                rmSegment.addField("endPhotoLocalPath", String::class.java)
            }

            if(!rmSegment.hasField("endPhotoS3Path")) {
                rmSegment.addField("endPhotoS3Path", String::class.java)
            }

            if(!rmSegment.hasField("notes")) {
                rmSegment.addField("notes", String::class.java)
            }

            if(!rmSegment.hasField("securityQuestions")) {
                rmSegment.addField("securityQuestions", String::class.java)
            }

            if(!rmSegment.hasField("taskId")) {
                // `taskId` is made nullable right after creation, so segments without a task read
                // as null rather than 0.
                rmSegment.addField("taskId", Int::class.java).setNullable("taskId", true)
            }
        }
    }
}
