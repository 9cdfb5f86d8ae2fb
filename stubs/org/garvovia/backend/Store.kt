// Stands in for the backend's database: the in-memory state behind GarvoviaBackend's routes.
package org.garvovia.backend

import java.security.MessageDigest
import java.util.UUID

class Settings(
    var ai_suggestions: Boolean,
    var high_accuracy: Boolean,
    var upload_wifi: Boolean,
    var open_data: Boolean
)

class User(val id: Int, val createdAt: Long) {
    var updatedAt = createdAt
    var username: String? = null
    var email: String? = null
    var fullName: String? = null
    var passwordHash: String? = null
    var socialId: String? = null
    var socialPlatform: String? = null
    var profilePicture: String? = null
    var bio: String? = null
    var gender: Int? = null
    var address: String? = null
    var location: Location? = null
    var campaign = false
    var signUpCode: String? = null
    var priority: String? = null
    var roleIds = mutableListOf<Long>()
    var activeRole = 0L
    val settings = Seed.defaultSettings()
}

class Session(val userId: Int, val roleId: Long)

class PinReset(val userId: Int, val expiresAt: Long)

class Device(val id: Int, var userId: Int, val deviceType: String?, val deviceModel: String?, val createdAt: Long) {
    var deviceId: String? = null
    var appVersion: String? = null
    var appBuild: String? = null
    var isValid = true
    var updatedAt = createdAt
    var permissions: Map<String, Boolean> = emptyMap()
}

/** A challenge or, with type CAMPAIGN, a campaign; members map each participant to their answer on organiser messages (null: not asked yet). */
class Challenge(val id: Int, val creatorId: Int, var type: String, val createdAt: Long) {
    var updatedAt = createdAt
    var name: String? = null
    var mission: String? = null
    var slug: String? = null
    var banner: String? = null
    var profilePicture: String? = null
    var backgroundColor: String? = null
    var website: String? = null
    var locality: String? = null
    var shapeType: String? = null
    var challengeType: String? = null
    var location: Location? = null
    var circleRadius = 0
    var isGlobal = false
    var isPrivate = false
    var isPublished = true
    var startDate = createdAt
    var expiresAt = createdAt
    var litterQuantityTarget = 0
    var parentId: Int? = null
    val codes = mutableListOf<String>()
    val members = linkedMapOf<Int, Boolean?>()
    val bookmarkedBy = mutableSetOf<Int>()
    val campaignIds = mutableListOf<Int>()
}

// Reply shapes, keyed as the app's RmUserProfile, RmUserRole, RmRolePermissions and RmPermission read them.
class Location(val latitude: Double, val longitude: Double)
class RoleOut(val roleId: Long, val key: String, val name: String)
class PermissionOut(val id: Int, val name: String, val key: String)
class RolePermissions(val key: String, val name: String, val permissions: List<PermissionOut>, val roleId: Long)

class Profile(
    val createdAt: Long, val updatedAt: Long, val id: Int, val partnerId: Int,
    val fullName: String?, val username: String?, val email: String?, val profilePicture: String?,
    val isActive: Boolean, val isStaff: Boolean, val isSocial: Boolean, val isEmailVerified: Boolean,
    val gender: Int?, val bio: String?, val address: String?, val location: Location?, val role: Int,
    val token: String?, val socialPlatform: String?, val rolePermissions: RolePermissions?, val roles: List<RoleOut>?,
    val litterCount: Long, val partnerLitterCount: Long?
) {
    /** The challenge a guest's sign-up code joined (RmUserProfile.challengeName). */
    var challengeName: String? = null
}

/**
 * One litter photo a user sent; [partnerId] is the partner it counts for, [status] IN-PROGRESS, PENDING
 * or DONE.
 */
class Litter(val id: Int, val userId: Int, val photoUrl: String?, val lat: Double, val long: Double, val classification: String?, val createdAt: Long) {
    var partnerId: Int? = null
    var status = "PENDING"
    var reviewed = false
}

// Profile area: partner organisations and research places assigned to users.
class Partner(val id: Int, val creatorId: Int, val name: String, val createdAt: Long) {
    var slug: String? = null
    var description: String? = null
    var profilePicture: String? = null
    var banner: String? = null
    var isActive = true
    var updatedAt = createdAt
}

class Place(
    val id: Int, val name: String, val researchProjectId: Int, val researchProjectName: String,
    val location: PlaceLocation, val address: String?, val city: String?, val state: String?, val postalCode: String?,
    val country: String?, val countryCode: String?, val userId: Int, val partnerId: Int, val createdAt: Long
) {
    var status = "TODO"
    var notes: String? = null
    var updatedAt = createdAt
}

/** LitterLocation's keys. */
class PlaceLocation(val lat: Double, val long: Double)


class Store {
    val users = linkedMapOf<Int, User>()
    val sessions = hashMapOf<String, Session>()
    val resets = hashMapOf<String, PinReset>()
    val devices = mutableListOf<Device>()

    // Notifications: what the server's events recorded (NotificationRoutes), oldest first.
    val notifications = mutableListOf<Notification>()

    /** What a real server would mail: the last reset PIN sent to each address. */
    val outbox = hashMapOf<String, String>()

    // media: files by name
    val media = hashMapOf<String, ByteArray>()

    // litter and community
    val litters = mutableListOf<Litter>()

    fun addLitter(userId: Int, photoUrl: String?, lat: Double, long: Double, classification: String?) =
        Litter(nextId(), userId, photoUrl, lat, long, classification, now()).also { litters += it }

    // Camera area: the tags on each litter record, each use of a tag (user, order, text), the segments.
    val litterTags = hashMapOf<Int, MutableList<String>>()
    val tagUses = mutableListOf<Triple<Int, Long, String>>()
    val segments = linkedMapOf<Int, Segment>()
    // Gallery area: the images image/create recorded, and the segment (activityId) each litter
    // record was sent with.
    val images = mutableListOf<Image>()
    val litterSegments = hashMapOf<Int, Int>()

    // Profile area
    val partners = linkedMapOf<Int, Partner>()
    val places = linkedMapOf<Int, Place>()

    private var lastId = 0

    init {
        Seed.users.forEach { seedUser(it) }
        Seed.partners.forEach { p ->
            val creator = findByLogin(p.creator)!!
            Partner(nextId(), creator.id, p.name, now()).apply { slug = p.slug; description = p.description; partners[id] = this }
        }
        Seed.places.forEach { p ->
            val partner = partners.values.first { it.name == p.partner }
            Place(
                nextId(), p.name, p.projectId, p.project, PlaceLocation(p.lat, p.lng), p.address, p.city, null, null,
                p.country, p.countryCode, findByLogin(p.assignee)!!.id, partner.id, now()
            ).apply { status = p.status; places[id] = this }
        }
    }

    fun now() = System.currentTimeMillis()

    fun nextId() = ++lastId

    private fun seedUser(s: Seed.SeedUser) = newUser(s.roles.first()).apply {
        username = s.username; email = s.email; fullName = s.fullName; passwordHash = hash(s.password)
        roleIds = s.roles.toMutableList()
    }

    fun newUser(role: Long) = User(nextId(), now()).also {
        it.roleIds.add(role)
        it.activeRole = role
        users[it.id] = it
    }

    fun findByLogin(name: String) = users.values.find { it.username.equals(name, true) || it.email.equals(name, true) }
    fun findByEmail(email: String) = users.values.find { it.email.equals(email, true) }
    fun findBySocial(id: String, platform: String?) =
        users.values.find { it.socialId == id && (platform == null || it.socialPlatform.equals(platform, true)) }

    /** Throws 409 when any given email, username or social id belongs to an account other than [self]. */
    fun checkAvailable(email: String?, username: String?, socialId: String?, platform: String?, self: User? = null) {
        if (email != null && findByEmail(email).let { it != null && it != self }) throw ApiError(409, "Email is already registered")
        if (username != null && users.values.any { it != self && it.username.equals(username, true) }) throw ApiError(409, "Username is already taken")
        if (socialId != null && findBySocial(socialId, platform).let { it != null && it != self }) throw ApiError(409, "Social account is already registered")
    }

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    fun issueToken(user: User, role: Long = user.activeRole): String {
        user.activeRole = role
        return UUID.randomUUID().toString().also { sessions[it] = Session(user.id, role) }
    }

    fun revoke(session: Session?) = sessions.values.remove(session)

    fun newPin(user: User): String {
        resets.values.removeIf { it.userId == user.id }
        var pin: String
        do pin = "%04d".format((0..9999).random()) while (pin in resets)
        resets[pin] = PinReset(user.id, now() + PIN_LIFETIME)
        return pin
    }

    fun validReset(pin: String?) = resets[pin]?.takeIf { it.expiresAt > now() }

    fun rolePermissions(roleId: Long) = Seed.role(roleId).let { role ->
        RolePermissions(role.key, role.name, role.permissions.map {
            PermissionOut(Seed.permissionKeys.indexOf(it) + 1, it.replace('_', ' ').replaceFirstChar(Char::uppercase), it)
        }, role.id)
    }

    fun roles(user: User) = user.roleIds.map { Seed.role(it).let { r -> RoleOut(r.id, r.key, r.name) } }

    /** The profile as its owner sees it (roles, permissions of [roleId], [token] on sign-in); others get no email or roles. */
    fun profile(u: User, own: Boolean, token: String? = null, roleId: Long = u.activeRole) = Profile(
        u.createdAt, u.updatedAt, u.id, partnerOf(u)?.id ?: 0, u.fullName, u.username, if (own) u.email else null, u.profilePicture,
        true, Seed.role(u.activeRole).key == "super_admin", u.socialId != null, false,
        u.gender, u.bio, u.address, u.location, u.activeRole.toInt(), token, u.socialPlatform,
        if (own) rolePermissions(roleId) else null, if (own) roles(u) else null,
        litters.count { it.userId == u.id }.toLong(), partnerOf(u)?.let { p -> litters.count { it.partnerId == p.id }.toLong() }
    )

    /** The partner organisation [u] created, if any. */
    fun partnerOf(u: User) = partners.values.find { it.creatorId == u.id }

    // Challenges and campaigns area: every challenge (campaigns are challenges of type CAMPAIGN) with
    // its members, bookmarks and codes; the seeded organiser and challenges are made at start.
    val challenges = linkedMapOf<Int, Challenge>()

    init {
        val organiser = seedUser(Seed.organiser)
        Seed.challenges.forEach { c ->
            val day = 24 * 60 * 60 * 1000L
            val id = nextId()
            challenges[id] = Challenge(id, organiser.id, c.type, now() + c.startDay * day).apply {
                name = c.name; mission = c.mission; location = c.location; circleRadius = c.radius; locality = c.locality
                isGlobal = c.type == "FEATURED"; isPrivate = c.isPrivate
                startDate = createdAt; expiresAt = now() + c.endDay * day; litterQuantityTarget = c.target
                codes += c.codes
            }
        }
    }

    fun challenge(id: Int) = challenges[id]?.takeIf { it.type != "CAMPAIGN" } ?: throw ApiError(404, "Challenge not found")

    fun challengeByCode(code: String) = challenges.values.find { ch -> ch.codes.any { it.equals(code, true) } }

    companion object {
        const val PIN_LIFETIME = 15 * 60 * 1000L
    }
}
