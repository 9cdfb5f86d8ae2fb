// Stands in for the backend's accounts and session API: sign-up, login, passwords, profile,
// app settings, roles and devices.
package org.garvovia.backend

fun accountRoutes(): List<Route> = listOf(

    Route("POST", "auth/signup", false) { c ->
        val s = c.store
        val socialId = c.str("socialId")
        val user = if (socialId != null && c.str("password") == null) {
            val platform = c.need("socialPlatform")
            s.checkAvailable(c.str("email"), c.str("username"), socialId, platform)
            s.newUser(Seed.INDIVIDUAL).apply { this.socialId = socialId; socialPlatform = platform }
        } else {
            val email = c.need("email")
            val username = c.need("username")
            s.checkAvailable(email, username, null, null)
            s.newUser(Seed.INDIVIDUAL).apply { this.email = email; this.username = username; passwordHash = s.hash(c.need("password")) }
        }
        user.apply {
            if (email == null) email = c.str("email")
            if (username == null) username = c.str("username")
            fullName = c.str("fullName")
            profilePicture = c.str("profilePicture")
            campaign = c.bool("campaign") ?: false
        }
        ok(s.profile(user, true, s.issueToken(user)), "Account created successfully")
    },

    Route("POST", "auth/login", false) { c ->
        val s = c.store
        val user = c.str("username")?.let { s.findByLogin(it) }
            ?.takeIf { it.passwordHash != null && it.passwordHash == c.str("password")?.let(s::hash) }
            ?: throw ApiError(401, "Invalid username or password")
        ok(s.profile(user, true, s.issueToken(user)), "Logged in successfully")
    },

    Route("POST", "auth/fb-login-compatible", false) { c ->
        val s = c.store
        val socialId = c.need("socialId")
        val platform = c.str("socialPlatform") ?: "FACEBOOK"
        val user = s.findBySocial(socialId, platform)
            ?: c.str("email")?.let { s.findByEmail(it) }?.takeIf { it.socialId == null }
                ?.apply { this.socialId = socialId; socialPlatform = platform; updatedAt = s.now() }
            ?: throw ApiError(404, "No account found for this Facebook profile")
        ok(s.profile(user, true, s.issueToken(user)), "Logged in successfully")
    },

    Route("GET", "auth/check-availability", false) { c ->
        c.store.checkAvailable(c.query["email"], c.query["username"], c.query["socialId"], c.query["socialPlatform"])
        ok(true, "Available")
    },

    Route("POST", "auth/anonymous/signup", false) { c ->
        val s = c.store
        // A code joins the guest to its challenge as joining by code does; one that can't be joined
        // makes no guest.
        val joined = c.str("code")?.let(s::joinableByCode)
        val user = s.newUser(Seed.ANONYMOUS).apply {
            // A guest gets a username of its own: the app treats a profile with neither email nor
            // username as broken and wipes it.
            username = "guest$id"
            signUpCode = c.str("code")
            priority = c.obj.getAsJsonObject("meta")?.get("priority")?.asString
        }
        joined?.members?.put(user.id, null)
        // The profile names the joined challenge, for Home's sheet.
        ok(s.profile(user, true, s.issueToken(user)).apply { challengeName = joined?.name }, "Guest account created")
    },

    Route("PATCH", "auth/profile/claim", true) { c ->
        val s = c.store
        val user = c.user
        if (Seed.ANONYMOUS !in user.roleIds) throw ApiError(409, "Profile is already claimed")
        val socialId = c.str("socialId")
        val email = if (socialId == null) c.need("email") else c.str("email")
        val username = c.need("username")
        s.checkAvailable(email, username, socialId, c.str("socialPlatform"))
        user.apply {
            this.email = email
            this.username = username
            fullName = c.str("fullName") ?: fullName
            profilePicture = c.str("profilePicture") ?: profilePicture
            campaign = c.bool("campaign") ?: false
            if (socialId != null) {
                this.socialId = socialId
                socialPlatform = c.need("socialPlatform")
            } else {
                passwordHash = s.hash(c.need("password"))
            }
            roleIds = mutableListOf(Seed.INDIVIDUAL)
            updatedAt = s.now()
        }
        s.revoke(c.session)
        ok(s.profile(user, true, s.issueToken(user, Seed.INDIVIDUAL)), "Profile claimed successfully")
    },

    Route("POST", "auth/forgot-password", false) { c ->
        val s = c.store
        val email = c.need("email")
        val user = s.findByEmail(email) ?: throw ApiError(404, "No account is registered with this email")
        s.outbox[email.lowercase()] = s.newPin(user)
        Reply(200, if (c.bool("resend") == true) "A new PIN has been sent to $email" else "A PIN has been sent to $email", null)
    },

    Route("GET", "auth/is-token-expired", false) { c ->
        c.store.validReset(c.query["token"]) ?: throw ApiError(400, "The PIN is invalid or has expired")
        ok(false, "PIN verified")
    },

    Route("POST", "auth/change-password", false) { c ->
        val s = c.store
        val pin = c.str("token")
        val reset = s.validReset(pin) ?: throw ApiError(400, "The PIN is invalid or has expired")
        s.users.getValue(reset.userId).apply { passwordHash = s.hash(c.need("password")); updatedAt = s.now() }
        s.resets.remove(pin)
        ok(true, "Password updated successfully")
    },

    Route("POST", "auth/update-password", true) { c ->
        val s = c.store
        val user = c.user
        if (user.passwordHash == null || user.passwordHash != c.str("currentPassword")?.let(s::hash)) {
            throw ApiError(400, "Current password is incorrect")
        }
        user.passwordHash = s.hash(c.need("newPassword"))
        user.updatedAt = s.now()
        Reply(200, "Password changed successfully", null)
    },

    Route("GET", "user/{id}", true) { c ->
        val user = c.store.users[c.intParam(0)] ?: throw ApiError(404, "User not found")
        val own = user.id == c.session!!.userId
        ok(c.store.profile(user, own, roleId = if (own) c.session.roleId else user.activeRole))
    },

    Route("PATCH", "user/{id}", true) { c ->
        val s = c.store
        val user = c.user
        if (c.intParam(0) != user.id) throw ApiError(403, "You can only edit your own profile")
        s.checkAvailable(c.str("email"), c.str("username"), null, null, user)
        user.apply {
            c.str("fullName")?.let { fullName = it }
            c.str("username")?.let { username = it }
            c.str("email")?.let { email = it }
            c.str("bio")?.let { bio = it }
            c.str("address")?.let { address = it }
            c.str("profilePicture")?.let { profilePicture = it }
            c.obj.get("gender")?.takeUnless { it.isJsonNull }?.let { gender = it.asInt }
            c.obj.getAsJsonObject("location")?.let {
                location = Location(it.get("latitude")?.asDouble ?: 0.0, it.get("longitude")?.asDouble ?: 0.0)
            }
            updatedAt = s.now()
        }
        ok(s.profile(user, true, roleId = c.session!!.roleId), "Profile updated successfully")
    },

    Route("GET", "user/app-settings", true) { c -> ok(c.user.settings) },

    Route("PATCH", "user/app-settings", true) { c ->
        c.user.settings.apply {
            c.bool("ai_suggestions")?.let { ai_suggestions = it }
            c.bool("high_accuracy")?.let { high_accuracy = it }
            c.bool("upload_wifi")?.let { upload_wifi = it }
            c.bool("open_data")?.let { open_data = it }
        }
        ok(c.user.settings, "Settings updated successfully")
    },

    Route("GET", "user/permissions", true) { c ->
        ok(mapOf("roles" to c.store.roles(c.user), "rolePermissions" to c.store.rolePermissions(c.session!!.roleId)))
    },

    Route("POST", "user/role/switch", true) { c ->
        val s = c.store
        val user = c.user
        val roleId = c.obj.get("roleId")?.asLong ?: throw ApiError(400, "roleId is required")
        if (roleId !in user.roleIds) throw ApiError(403, "This role is not assigned to the user")
        s.revoke(c.session)
        val token = s.issueToken(user, roleId)
        ok(mapOf("token" to token, "rolePermissions" to s.rolePermissions(roleId)), "Role switched successfully")
    },

    Route("POST", "device/register", true) { c ->
        val s = c.store
        val type = c.str("deviceType")
        val model = c.str("deviceModel")
        val device = s.devices.find { it.deviceType == type && it.deviceModel == model }
            ?: Device(s.nextId(), c.user.id, type, model, s.now()).also { s.devices.add(it) }
        device.apply {
            userId = c.user.id
            deviceId = c.str("deviceId")
            appVersion = c.str("appVersion")
            appBuild = c.str("appBuild")
            isValid = true
            updatedAt = s.now()
        }
        mapOf(
            "code" to 200, "message" to "Device registered", "id" to device.id.toString(), "deviceId" to device.deviceId,
            "deviceType" to type, "appVersion" to device.appVersion, "appBuild" to device.appBuild,
            "deviceModel" to model, "userId" to device.userId.toString(), "isValid" to device.isValid.toString(),
            "createdAt" to device.createdAt, "updatedAt" to device.updatedAt
        )
    },

    Route("POST", "device/deregister", true) { c ->
        val device = c.store.devices.find {
            it.userId == c.user.id && it.isValid && it.deviceType == c.str("deviceType") && it.deviceModel == c.str("deviceModel")
        }
        device?.apply { isValid = false; updatedAt = c.store.now() }
        ok(device != null, if (device != null) "Device deregistered" else "Device not registered")
    },

    Route("POST", "device/update-permissions", true) { c ->
        val device = c.store.devices.find {
            it.userId == c.user.id && it.deviceType == c.str("deviceType") && it.deviceModel == c.str("deviceModel")
        }
        device?.apply {
            permissions = c.obj.getAsJsonObject("permissions")?.entrySet()?.associate { it.key to it.value.asBoolean }.orEmpty()
            updatedAt = c.store.now()
        }
        ok(device != null, if (device != null) "Permissions updated" else "Device not registered")
    }
)
