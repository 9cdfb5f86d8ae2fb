// Stands in for the backend's challenge and campaign API: listings (global, nearest, search,
// participated, created, saved), details, joining by code, participation, bookmarks, organiser
// messages consent, challenge codes, creation and editing, and campaigns.
package org.garvovia.backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

// Reply shapes, keyed as the app's ChallengeModel, ChallengeUser, ParentChallenge and CampaignResponse read them.
class LatLong(val lat: Double, val long: Double)

class ChallengeUserOut(
    val id: Int, val partnerId: Int, val roleId: Int, val fullName: String?, val roleType: String, val profilePicture: String?
)

class ParentOut(val challengeId: Int, val challengeName: String?, val creatorId: Long, val creatorRoleType: String)

class ChallengeOut(
    val id: Int, val name: String?, val mission: String?, val slug: String?, val banner: String?, val profilePicture: String?,
    val backgroundColor: String?, val website: String?, val locality: String?, val shapeType: String?,
    val challengeType: String?, val type: String, val isGlobal: Boolean, val isPrivate: Boolean, val isPublished: Boolean,
    val isMember: Boolean, val isBookmark: Boolean, val isEditable: Boolean, val showCommunicationSheet: Boolean,
    val createdAt: Long, val updatedAt: Long, val startDate: Long, val expiresAt: Long, val creatorId: Int, val partnerId: Int,
    val location: LatLong?, val circleRadius: Int, val distance: Double, val litterQuantityTarget: Int, val litterCount: Int,
    val memberCount: Int, val campaignCount: Int, val connectedChallengesCount: Int, val codes: List<String>,
    val user: ChallengeUserOut, val parentChallenge: ParentOut?, val topContributors: List<Any>
)

class CampaignOut(
    val id: Int, val name: String?, val mission: String?, val banner: String?, val expiresAt: Long, val startDate: Long,
    val litterCount: Int, val litterQuantityTarget: Int, val partnerId: Int, val user: ChallengeUserOut
)

private const val EARTH_RADIUS = 6371000.0

/** Metres between two points (haversine). */
private fun metres(a: Location, lat: Double, long: Double): Double {
    val dLat = Math.toRadians(lat - a.latitude)
    val dLong = Math.toRadians(long - a.longitude)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(lat)) * sin(dLong / 2).pow(2)
    return 2 * EARTH_RADIUS * asin(sqrt(h))
}

private fun Store.isPartner(u: User) = 3L in u.roleIds

private fun Store.creatorOut(id: Int) = users.getValue(id).let { u ->
    val role = Seed.role(u.activeRole)
    ChallengeUserOut(u.id, partnerOf(u)?.id ?: 0, role.id.toInt(), u.fullName, role.key, u.profilePicture)
}

/** A challenge's litter: its members' photos taken while it runs, inside its circle when it has one. */
private fun Store.litterOf(ch: Challenge) = litters.filter { l ->
    l.userId in ch.members && l.createdAt in ch.startDate..ch.expiresAt &&
        ch.location.let { it == null || metres(it, l.lat, l.long) <= ch.circleRadius }
}

private fun Call.num(key: String) = query[key]?.toDoubleOrNull()
private fun Call.flag(key: String) = query[key]?.toBooleanStrictOrNull()

private fun Call.distanceTo(ch: Challenge): Double? {
    val lat = num("lat") ?: return null
    val long = num("long") ?: return null
    return ch.location?.let { metres(it, lat, long) }
}

fun Call.challengeOut(ch: Challenge): ChallengeOut {
    val s = store
    val me = session?.userId
    val parent = ch.parentId?.let { s.challenges[it] }
    return ChallengeOut(
        ch.id, ch.name, ch.mission, ch.slug, ch.banner, ch.profilePicture, ch.backgroundColor, ch.website, ch.locality,
        ch.shapeType, ch.challengeType, ch.type, ch.isGlobal, ch.isPrivate, ch.isPublished,
        me in ch.members, me in ch.bookmarkedBy, me == ch.creatorId,
        ch.members[me] == null && s.isPartner(s.users.getValue(ch.creatorId)),
        ch.createdAt, ch.updatedAt, ch.startDate, ch.expiresAt, ch.creatorId,
        s.creatorOut(ch.creatorId).partnerId,
        ch.location?.let { LatLong(it.latitude, it.longitude) }, ch.circleRadius, distanceTo(ch) ?: 0.0,
        ch.litterQuantityTarget, s.litterOf(ch).size, ch.members.size, ch.campaignIds.size,
        s.challenges.values.count { it.parentId == ch.id },
        if (me == ch.creatorId) ch.codes else emptyList(),
        s.creatorOut(ch.creatorId),
        parent?.let { ParentOut(it.id, it.name, it.creatorId.toLong(), Seed.role(s.users.getValue(it.creatorId).activeRole).key) },
        emptyList()
    )
}

fun Call.campaignOut(ch: Challenge) = CampaignOut(
    ch.id, ch.name, ch.mission, ch.banner, ch.expiresAt, ch.startDate,
    store.challenges.values.filter { ch.id in it.campaignIds }.sumOf { store.litterOf(it).size }, ch.litterQuantityTarget,
    store.creatorOut(ch.creatorId).partnerId, store.creatorOut(ch.creatorId)
)

/** One page of a listing (skip is an offset; no limit or 0 is the default page of 20), in the ChallengesResponse shape with its total. */
private fun Call.page(list: List<Any>): Map<String, Any> {
    val skip = query["skip"]?.toIntOrNull() ?: 0
    val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    return mapOf("code" to 200, "data" to list.drop(skip).take(limit), "meta" to mapOf("total" to list.size))
}

/**
 * The challenges (no campaigns) the caller may see in listings, with the filters every listing shares;
 * userId picks a creator's challenges, or with [ownerLeftOut] (nearest) leaves that user's own out.
 */
private fun Call.visible(ownerLeftOut: Boolean = false): Sequence<Challenge> {
    val me = session!!.userId
    val now = store.now()
    var seq = store.challenges.values.asSequence().filter { it.type != "CAMPAIGN" }
        .filter { !it.isPrivate || me in it.members || me == it.creatorId }
    flag("isGlobal")?.let { g -> seq = seq.filter { it.isGlobal == g } }
    flag("isPublished")?.let { p -> seq = seq.filter { it.isPublished == p } }
    flag("isMember")?.let { m -> seq = seq.filter { (me in it.members) == m } }
    flag("isValid")?.let { v -> seq = seq.filter { (it.expiresAt > now) == v } }
    query["userId"]?.toIntOrNull()?.let { u -> seq = seq.filter { (it.creatorId == u) != ownerLeftOut } }
    query["partnerId"]?.toIntOrNull()?.let { p -> seq = seq.filter { store.creatorOut(it.creatorId).partnerId == p } }
    query["participantUserId"]?.toIntOrNull()?.let { u -> seq = seq.filter { u in it.members } }
    return seq
}

private fun Call.sorted(seq: Sequence<Challenge>) = seq.sortedByDescending { it.createdAt }.map { challengeOut(it) }.toList()

private fun Call.textFilter(seq: Sequence<Challenge>, q: String?) = if (q.isNullOrBlank()) seq else seq.filter { ch ->
    listOfNotNull(ch.name, ch.mission, ch.locality).any { it.contains(q.trim(), true) }
}

private fun Call.mine(ch: Challenge) {
    if (ch.creatorId != user.id) throw ApiError(403, "Only the organiser can change this challenge")
}

private fun Call.permitted(key: String) {
    if (key !in Seed.role(session!!.roleId).permissions) throw ApiError(403, "Your role may not do this")
}

/** The challenge [code] names (any case) while it can be joined: unknown codes, campaigns and ended challenges are refused. */
fun Store.joinableByCode(code: String): Challenge {
    val ch = challengeByCode(code)?.takeIf { it.type != "CAMPAIGN" } ?: throw ApiError(404, "No challenge has the code $code")
    if (ch.expiresAt <= now()) throw ApiError(400, "This challenge has ended")
    return ch
}

/** Applies the fields the app's CreateChallengeRequest / CreateCampaignRequest sent. */
private fun Call.fill(ch: Challenge) = ch.apply {
    str("name")?.let { name = it }
    str("mission")?.let { mission = it }
    str("slug")?.let { slug = it }
    str("banner")?.let { banner = it }
    str("profilePicture")?.let { profilePicture = it }
    str("backgroundColor")?.let { backgroundColor = it }
    str("locality")?.let { locality = it }
    str("shapeType")?.let { shapeType = it }
    str("challengeType")?.let { challengeType = it }
    obj.get("circleRadius")?.takeUnless { it.isJsonNull }?.let { circleRadius = it.asInt }
    obj.get("litterQuantityTarget")?.takeUnless { it.isJsonNull }?.let { litterQuantityTarget = it.asInt }
    obj.get("startDate")?.takeUnless { it.isJsonNull }?.let { startDate = it.asLong }
    obj.get("expiresAt")?.takeUnless { it.isJsonNull }?.let { expiresAt = it.asLong }
    bool("isPrivate")?.let { isPrivate = it }
    obj.getAsJsonObject("location")?.let {
        location = Location(it.get("lat")?.asDouble ?: 0.0, it.get("long")?.asDouble ?: 0.0)
    }
    if (name.isNullOrBlank()) throw ApiError(400, "name is required")
    if (expiresAt <= startDate) throw ApiError(400, "The challenge must end after it starts")
    updatedAt = store.now()
}

private fun Call.create(type: String, parent: Challenge? = null): Map<String, Any> {
    val s = store
    val ch = fill(Challenge(s.nextId(), user.id, type, s.now()).apply { isGlobal = type == "FEATURED"; parentId = parent?.id })
    // A new challenge gets a code to share (its name's first letters and its id); campaigns are not joined by code.
    if (type != "CAMPAIGN") ch.codes += ch.name!!.filter { it.isLetter() }.take(5).uppercase() + ch.id
    s.challenges[ch.id] = ch
    return mapOf("code" to 200, "message" to "Challenge created successfully", "data" to challengeOut(ch), "meta" to mapOf("total" to 1))
}

fun challengeRoutes(): List<Route> = listOf(

    Route("GET", "challenge", true) { c ->
        val seq = c.visible()
        val list = if (c.query["sort"] == null && c.num("lat") != null) {
            seq.sortedBy { c.distanceTo(it) ?: Double.MAX_VALUE }.map { c.challengeOut(it) }.toList()
        } else c.sorted(seq)
        c.page(list)
    },

    Route("GET", "challenge/nearest", true) { c ->
        if (c.num("lat") == null || c.num("long") == null) throw ApiError(400, "lat and long are required")
        val distance = c.num("distance") ?: 10000.0
        val list = c.visible(ownerLeftOut = true).filter { it.location != null && it.expiresAt > c.store.now() }
            .map { it to c.distanceTo(it)!! }.filter { it.second <= distance }
            .sortedBy { it.second }.map { c.challengeOut(it.first) }.toList()
        c.page(list)
    },

    Route("GET", "challenge/search", true) { c ->
        c.page(c.sorted(c.textFilter(c.visible(), c.query["q"])))
    },

    Route("GET", "challenge/participated", true) { c ->
        val who = c.query["userId"]?.toIntOrNull() ?: c.user.id
        val seq = c.store.challenges.values.asSequence().filter { it.type != "CAMPAIGN" && who in it.members }
        c.page(c.sorted(c.textFilter(seq, c.query["search"])))
    },

    Route("GET", "challenge/created", true) { c ->
        val partner = c.query["partnerId"]?.toIntOrNull()
        val who = c.query["userId"]?.toIntOrNull() ?: c.user.id
        val now = c.store.now()
        var seq = c.store.challenges.values.asSequence().filter { it.type != "CAMPAIGN" }
            .filter { if (partner != null) c.store.partners[partner]?.creatorId == it.creatorId else it.creatorId == who }
        c.flag("isExpired")?.let { e -> seq = seq.filter { (it.expiresAt <= now) == e } }
        c.page(c.sorted(seq))
    },

    Route("GET", "challenge/saved", true) { c ->
        val me = c.user.id
        c.page(c.sorted(c.store.challenges.values.asSequence().filter { it.type != "CAMPAIGN" && me in it.bookmarkedBy }))
    },

    Route("GET", "challenge/{id}", true) { c ->
        ok(c.challengeOut(c.store.challenge(c.intParam(0))))
    },

    Route("POST", "challenge/join", true) { c ->
        val ch = c.store.joinableByCode(c.need("code"))
        if (c.user.id in ch.members) throw ApiError(409, "You are already participating in ${ch.name}")
        ch.members[c.user.id] = null
        ok(mapOf("challengeId" to ch.id.toString(), "challengeName" to ch.name), "You joined ${ch.name}")
    },

    Route("POST", "challenge/{c}/user/{u}/participate", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        if (c.intParam(1) != c.user.id) throw ApiError(403, "You can only join a challenge yourself")
        if (ch.expiresAt <= c.store.now()) throw ApiError(400, "This challenge has ended")
        if (c.user.id in ch.members) throw ApiError(409, "You are already participating in ${ch.name}")
        ch.members[c.user.id] = null
        ok(mapOf("challengeId" to ch.id), "You are now participating in ${ch.name}")
    },

    Route("DELETE", "challenge/{c}/user/{u}/stop-participate", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        if (c.intParam(1) != c.user.id) throw ApiError(403, "You can only leave a challenge yourself")
        if (c.user.id !in ch.members) throw ApiError(400, "You are not participating in ${ch.name}")
        ch.members.remove(c.user.id)
        ok(true, "You left ${ch.name}")
    },

    Route("GET", "challenge/{c}/user/{u}", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        if (c.intParam(1) !in ch.members) throw ApiError(404, "This user is not participating in ${ch.name}")
        // Litter records carry no tags here, so there are no most picked-up items.
        val mine = c.store.litterOf(ch).filter { it.userId == c.intParam(1) }.sortedByDescending { it.createdAt }
        ok(mapOf("totalLitterPicked" to mine.size, "litterLocations" to mine.map { mapOf("lat" to it.lat, "long" to it.long) },
            "mostPickedUpItems" to emptyList<Any>(),
            "recentPickedUpItems" to mine.take(5).map {
                mapOf("id" to it.id, "challengeId" to ch.id, "createdAt" to it.createdAt,
                    "litterId" to mapOf("id" to it.id, "photo" to it.photoUrl, "photoLocation" to mapOf("x" to it.long, "y" to it.lat)))
            }))
    },

    Route("GET", "challenge/{id}/clustered-map", true) { c ->
        ok(clusters(c.store.litterOf(c.store.challenge(c.intParam(0))), c))
    },

    Route("POST", "challenge/{id}/bookmark", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        ch.bookmarkedBy += c.user.id
        ok(true, "Challenge saved")
    },

    Route("DELETE", "challenge/{id}/remove-bookmark", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        ok(ch.bookmarkedBy.remove(c.user.id), "Challenge removed from saved")
    },

    Route("POST", "challenge/communicate", true) { c ->
        val ch = c.store.challenge(c.obj.get("challengeId")?.asInt ?: throw ApiError(400, "challengeId is required"))
        if (c.user.id !in ch.members) throw ApiError(400, "You are not participating in ${ch.name}")
        ch.members[c.user.id] = c.bool("communicate") ?: false
        Reply(200, "Preference saved", null)
    },

    Route("POST", "challenge/validate-assign-code", true) { c ->
        val ch = c.store.challenge(c.obj.get("challengeId")?.asInt ?: throw ApiError(400, "challengeId is required"))
        c.mine(ch)
        c.permitted("challenge_code_create")
        val code = c.need("code")
        if (ch.codes.size >= 2) throw ApiError(400, "A challenge can have at most two codes")
        if (c.store.challengeByCode(code) != null) throw ApiError(409, "The code $code is already taken")
        ch.codes += code
        ok(true, "Code created")
    },

    Route("POST", "challenge/global", true) { c ->
        c.permitted("challenge_featured_create")
        c.create("FEATURED")
    },

    Route("POST", "challenge/local", true) { c ->
        c.permitted("challenge_local_create")
        val role = Seed.role(c.session!!.roleId)
        val active = c.store.challenges.values.count { it.creatorId == c.user.id && it.type == "LOCAL" && it.expiresAt > c.store.now() }
        if (active > 0 && "challenge_multiple_local_create" !in role.permissions) {
            throw ApiError(403, "You can run one local challenge at a time")
        }
        c.create("LOCAL")
    },

    Route("POST", "challenge/connected", true) { c ->
        c.permitted("challenge_connected_create")
        val parent = c.obj.get("parentChallengeId")?.takeUnless { it.isJsonNull }?.asInt?.let { c.store.challenges[it] }
            ?.takeIf { it.isGlobal } ?: throw ApiError(400, "A connected challenge needs a global challenge")
        c.create("CONNECTED", parent)
    },

    Route("PATCH", "challenge/{id}", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        c.mine(ch)
        c.fill(ch)
        mapOf("code" to 200, "message" to "Challenge updated successfully", "data" to c.challengeOut(ch), "meta" to mapOf("total" to 1))
    },

    Route("GET", "challenge/{id}/campaigns", true) { c ->
        val ch = c.store.challenge(c.intParam(0))
        val list = ch.campaignIds.mapNotNull { c.store.challenges[it] }.filter { campaign ->
            c.query["search"].isNullOrBlank() || campaign.name.orEmpty().contains(c.query.getValue("search"), true)
        }
        c.page(list.map { c.campaignOut(it) })
    },

    Route("GET", "permission/campaign", true) { c ->
        ok(mapOf("canCreate" to ("challenge_campaign_create" in Seed.role(c.session!!.roleId).permissions)))
    },

    Route("GET", "campaign", true) { c ->
        val list = c.store.challenges.values.filter { it.type == "CAMPAIGN" }
            .filter { c.query["search"].isNullOrBlank() || it.name.orEmpty().contains(c.query.getValue("search"), true) }
        c.page(list.sortedByDescending { it.createdAt }.map { c.campaignOut(it) })
    },

    Route("POST", "campaign/create", true) { c ->
        c.permitted("challenge_campaign_create")
        c.create("CAMPAIGN")
    },

    Route("POST", "campaign/challenge", true) { c ->
        val ch = c.store.challenge(c.obj.get("challengeId")?.takeUnless { it.isJsonNull }?.asInt ?: throw ApiError(400, "challengeId is required"))
        c.mine(ch)
        val ids = c.obj.getAsJsonArray("campaignId")?.map { it.asInt }.orEmpty()
        ids.forEach { id ->
            val campaign = c.store.challenges[id]?.takeIf { it.type == "CAMPAIGN" } ?: throw ApiError(404, "Campaign $id not found")
            if (campaign.id !in ch.campaignIds) ch.campaignIds += campaign.id
        }
        ok(ch.campaignIds, "Campaigns added to the challenge")
    },

    Route("GET", "campaign/{id}", true) { c ->
        val campaign = c.store.challenges[c.intParam(0)]?.takeIf { it.type == "CAMPAIGN" } ?: throw ApiError(404, "Campaign not found")
        ok(c.challengeOut(campaign))
    }
)
