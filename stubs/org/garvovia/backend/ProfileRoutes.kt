// Stands in for the backend's profile API: partner profiles, FAQ and resources, the user's litter
// counts, and the research places (tasks) assigned to a user.
package org.garvovia.backend

/** RmPartnerProfile's keys. */
private fun Store.partnerOut(p: Partner) = mapOf(
    "id" to p.id, "name" to p.name, "profilePicture" to p.profilePicture, "banner" to p.banner, "slug" to p.slug,
    "description" to p.description, "isActive" to p.isActive, "creatorId" to p.creatorId,
    "partnerLitterCount" to litters.count { it.partnerId == p.id }, "createdAt" to p.createdAt, "updatedAt" to p.updatedAt
)

/** TasksResponse's keys. */
private fun Store.placeOut(p: Place) = partners.getValue(p.partnerId).let { partner ->
    mapOf(
        "id" to p.id, "createdAt" to p.createdAt.toString(), "updatedAt" to p.updatedAt.toString(), "name" to p.name,
        "researchProjectId" to p.researchProjectId, "researchProjectName" to p.researchProjectName,
        "location" to p.location, "address" to p.address, "city" to p.city, "state" to p.state,
        "postalCode" to p.postalCode, "country" to p.country, "countryCode" to p.countryCode, "userId" to p.userId,
        "status" to p.status, "isAssigned" to true, "partnername" to partner.name, "partnerid" to partner.id,
        "partnerprofilepicture" to partner.profilePicture, "notes" to p.notes
    )
}

private const val TASKS_VIEW = "research_management_view"
private val TASK_STATUSES = listOf("TODO", "DONE", "SKIPPED")

/** The caller's own place; places of other users are not found. */
private fun Call.place(): Place {
    if (TASKS_VIEW !in Seed.role(session!!.roleId).permissions) throw ApiError(403, "Research tasks are not available for this role")
    return store.places[intParam(0)]?.takeIf { it.userId == user.id } ?: throw ApiError(404, "Place not found")
}

fun profileRoutes(): List<Route> = listOf(

    Route("GET", "partner", true) { c ->
        val s = c.store
        val partner = c.query["partnerId"]?.let { id -> id.toIntOrNull()?.let { s.partners[it] } ?: throw ApiError(404, "Partner not found") }
            ?: s.partnerOf(c.user) ?: throw ApiError(404, "No partner profile for this user")
        ok(s.partnerOut(partner))
    },

    Route("PATCH", "partner", true) { c ->
        val s = c.store
        if ("partner_profile_edit" !in Seed.role(c.session!!.roleId).permissions) throw ApiError(403, "Only partners can edit a partner profile")
        val partner = s.partnerOf(c.user) ?: throw ApiError(404, "No partner profile for this user")
        c.str("slug")?.let { slug ->
            if (slug.isBlank()) throw ApiError(400, "Display name is required")
            if (s.partners.values.any { it != partner && it.slug.equals(slug, true) }) throw ApiError(409, "Display name is already taken")
        }
        partner.apply {
            c.str("slug")?.let { slug = it }
            c.str("description")?.let { description = it }
            c.str("profilePicture")?.let { profilePicture = it }
            c.str("banner")?.let { banner = it }
            updatedAt = s.now()
        }
        ok(s.partnerOut(partner), "Partner profile updated successfully")
    },

    Route("GET", "resource", true) { _ ->
        ok(Seed.resources.mapIndexed { i, (key, url) -> mapOf("id" to i + 1, "key" to key, "value" to url) })
    },

    Route("GET", "user/litter/count", true) { c ->
        val partner = c.store.partnerOf(c.user)
        ok(mapOf(
            "litterCount" to c.store.litters.count { it.userId == c.user.id },
            "partnerLitterCount" to (partner?.let { p -> c.store.litters.count { it.partnerId == p.id } } ?: 0)
        ))
    },

    Route("GET", "user/litter/count/progress", true) { c ->
        val mine = c.store.litters.filter { it.userId == c.user.id }
        ok(mapOf("IN-PROGRESS" to mine.count { it.status == "IN-PROGRESS" }, "PENDING" to mine.count { it.status == "PENDING" }))
    },

    Route("GET", "user/litter/count/reviewed", true) { c ->
        val mine = c.store.litters.filter { it.userId == c.user.id }
        val reviewed = mine.count { it.reviewed }
        ok(mapOf(
            "totalLitters" to mine.size, "totalReviewed" to reviewed,
            "reviewedPercent" to if (mine.isEmpty()) 0.0 else reviewed * 100.0 / mine.size
        ))
    },

    Route("GET", "research/list/my-places", true) { c ->
        val s = c.store
        if (TASKS_VIEW !in Seed.role(c.session!!.roleId).permissions) throw ApiError(403, "Research tasks are not available for this role")
        val status = c.query["status"]
        val search = c.query["search"]?.trim().orEmpty()
        val found = s.places.values.filter { p ->
            p.userId == c.user.id && (status == null || p.status == status) &&
                listOfNotNull(p.name, p.address, p.city, p.researchProjectName).any { it.contains(search, true) }
        }
        mapOf("code" to 200, "message" to null, "data" to found.page(c, 20).map(s::placeOut), "meta" to mapOf("total" to found.size))
    },

    // The app reads this one bare, without the code/message/data envelope.
    Route("GET", "research/mobile-place/{id}", true) { c -> c.store.placeOut(c.place()) },

    Route("PATCH", "research/place/{placeId}/comment", true) { c ->
        val place = c.place()
        place.notes = c.need("comment")
        place.updatedAt = c.store.now()
        ok(c.store.placeOut(place), "Comment saved")
    },

    Route("PATCH", "research/place/{placeId}/status/{status}", true) { c ->
        val place = c.place()
        val status = c.params[1]
        if (status !in TASK_STATUSES) throw ApiError(400, "Invalid status")
        place.status = status
        place.updatedAt = c.store.now()
        ok(c.store.placeOut(place), "Status updated")
    }
)
