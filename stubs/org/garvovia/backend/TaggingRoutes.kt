// Stands in for the backend's tagging API: the tags of a litter photo (applied, suggested and the
// caller's recent ones), the tag vocabulary searched by text, saving tags on one or several photos,
// and deleting the caller's photos.
package org.garvovia.backend

import com.google.gson.JsonElement

// LitterTags' keys; litterId is a string there.
class LitterTagsOut(val applied: List<String>, val suggested: List<String>, val recent: List<String>, val litterId: String)
class TagOut(val id: Int, val text: String)
class RecentTagOut(val text: String, val tagJoinId: Long)

// The multi-litter review's keys (MultiLitterTagsMainResponse, MultiLitterTagItemResponse, RmLitterOrigin,
// LitterLocationData); taxonomies are LitterSchemaType's values (OBJECT, MATERIAL, BRAND, OTHER).
class ReviewTagOut(val tagId: Long?, val text: String, val taxonomy: String?)
class ReviewLitterOut(
    val id: List<Long>, val photo: String?, val thumbnail: String?, val litterOriginId: Long, val creator: String?,
    val tags: List<ReviewTagOut>, val quantity: Long, val updatedQuantity: Long, val userIdentifier: Long
)
class ReviewOut(val litters: List<ReviewLitterOut>, val schema: List<String>)
class ReviewedOriginOut(
    val id: Long, val photo: String, val thumbnail: String?, val isReviewed: Boolean, val isTagged: Boolean, val photoTimestamp: Long,
    val litterCount: Long, val type: String, val userId: Long, val hasLocation: Boolean, val litterIds: List<Long>
)
class LocationSummaryOut(val address: String?, val city: String?, val state: String?, val postalCode: String?, val country: String?, val countryCode: String?)
class LitterPlaceOut(val summary: LocationSummaryOut, val photolocation: PlaceLocation)

fun taggingRoutes(): List<Route> = listOf(

    // With automl the suggestions are the vocabulary's words the photo's classification names.
    Route("GET", "tags/litter/{id}", true) { c ->
        val litter = c.store.ownLitter(c, c.intParam(0))
        val applied = c.store.litterTags[litter.id].orEmpty()
        val suggested = if (c.query["automl"]?.toBoolean() == true) {
            Seed.tags.filter { tag -> litter.classification?.contains(tag, true) == true && tag !in applied }
        } else emptyList()
        ok(LitterTagsOut(applied, suggested, c.store.recentTags(c.user.id).take(5).map { it.second }, litter.id.toString()))
    },

    Route("GET", "tag", true) { c ->
        val q = c.query["q"].orEmpty().trim()
        ok(Seed.tags.withIndex().filter { q.isNotEmpty() && it.value.contains(q, true) }.map { TagOut(it.index + 1, it.value) })
    },

    // The caller's tags, last used first, each once.
    Route("GET", "tag/user/recent", true) { c ->
        val limit = c.query["limit"]?.toIntOrNull() ?: 5
        ok(c.store.recentTags(c.user.id).take(limit).map { (at, text) -> RecentTagOut(text, at) })
    },

    // One photo (litterId a number) or several (litterId a list): the tags replace what each had; none clears them.
    Route("PUT", "litter/tags", true) { c ->
        val tags = (c.obj.getAsJsonArray("tags") ?: throw ApiError(400, "tags are required")).map { it.asString.trim() }.filter { it.isNotEmpty() }.distinct()
        val idField: JsonElement = c.obj.get("litterId") ?: throw ApiError(400, "litterId is required")
        val ids = if (idField.isJsonArray) idField.asJsonArray.map { it.asInt } else listOf(idField.asInt)
        val litters = ids.map { c.store.ownLitter(c, it) }
        litters.forEach { litter ->
            c.store.litterTags[litter.id] = tags.toMutableList()
            litter.status = if (tags.isEmpty()) "PENDING" else "DONE"
            tags.forEach { c.store.tagUses += Triple(c.user.id, c.store.nextId().toLong(), it) }
        }
        ok(mapOf("tags" to tags, "litterId" to if (idField.isJsonArray) ids else ids.single()), "Tags saved successfully")
    },

    // A photo's detected items for review; one record (an id of its own) holds one item, tagged with what it was given.
    Route("GET", "multi-litter/{id}/tags", true) { c ->
        val litter = c.store.ownLitter(c, c.intParam(0))
        val tags = c.store.litterTags[litter.id].orEmpty().map { t -> ReviewTagOut(Seed.tags.indexOf(t).takeIf { it >= 0 }?.plus(1L), t, "OBJECT") }
        ok(ReviewOut(tags.map { tag -> ReviewLitterOut(listOf(c.store.nextId().toLong()), litter.photoUrl, litter.photoUrl, litter.id.toLong(),
            c.user.username, listOf(tag), 1, 1, c.user.id.toLong()) }, listOf("OBJECT", "MATERIAL", "BRAND", "OTHER")))
    },

    Route("GET", "multi-litter/suggested-tags", true) { c ->
        val text = c.query["text"].orEmpty().trim()
        ok(Seed.tags.withIndex().filter { text.isEmpty() || it.value.contains(text, true) }.map { TagOut(it.index + 1, it.value) }.page(c))
    },

    // The reviewed items of each photo (litterOriginId): its tags become the texts its items were sent with, less
    // the removed ones (updatedQuantity 0), and it counts as reviewed.
    Route("POST", "multi-litter/tags/review", true) { c ->
        val items = c.obj.getAsJsonArray("litters")?.map { it.asJsonObject }.orEmpty()
        if (items.isEmpty()) throw ApiError(400, "litters are required")
        val reviewed = items.groupBy { it.get("litterOriginId")?.takeUnless { o -> o.isJsonNull }?.asInt ?: 0 }.map { (origin, sent) ->
            val tags = sent.filter { it.get("updatedQuantity")?.asLong != 0L }.flatMap { item ->
                item.getAsJsonArray("tags")?.mapNotNull { it.asJsonObject.get("text")?.takeUnless { t -> t.isJsonNull }?.asString }.orEmpty()
            }
            c.store.ownLitter(c, origin).also { litter ->
                c.store.litterTags[litter.id] = tags.toMutableList()
                if (tags.isNotEmpty()) litter.status = "DONE"
                litter.reviewed = true
            }
        }
        val first = reviewed.firstOrNull() ?: throw ApiError(404, "Litter not found")
        ok(ReviewedOriginOut(first.id.toLong(), first.photoUrl.orEmpty(), first.photoUrl, true, first.status == "DONE", first.createdAt / 1000,
            reviewed.size.toLong(), "SINGLE_LITTER", first.userId.toLong(), first.lat != 0.0 || first.long != 0.0, reviewed.map { it.id.toLong() }))
    },

    // Where a photo was taken, as far as the seeded countries tell.
    Route("GET", "multi-litter/{id}/summary/location", true) { c ->
        val litter = c.store.ownLitter(c, c.intParam(0))
        val country = Seed.countries.find { it.holds(litter.lat, litter.long) }
        ok(LitterPlaceOut(LocationSummaryOut(null, null, null, null, country?.name, country?.code), PlaceLocation(litter.lat, litter.long)))
    },

    Route("DELETE", "litter/{litterId}", true) { c ->
        c.store.deleteLitters(c, listOf(c.intParam(0)))
    },

    Route("DELETE", "litter", true) { c ->
        val ids = c.obj.getAsJsonArray("id")?.map { it.asInt }.orEmpty()
        if (ids.isEmpty()) throw ApiError(400, "id is required")
        c.store.deleteLitters(c, ids)
    }
)

/** The caller's own litter record, or 404. */
private fun Store.ownLitter(c: Call, id: Int): Litter =
    litters.find { it.id == id && it.userId == c.user.id } ?: throw ApiError(404, "Litter not found")

/** The tags [userId] used, newest first, each once, with when it was used (an ever-growing number). */
private fun Store.recentTags(userId: Int): List<Pair<Long, String>> =
    tagUses.filter { it.first == userId }.sortedByDescending { it.second }.distinctBy { it.third.lowercase() }
        .map { it.second to it.third }

private fun Store.deleteLitters(c: Call, ids: List<Int>): Any {
    val gone = ids.map { ownLitter(c, it) }
    litters.removeAll(gone)
    gone.forEach { litterTags.remove(it.id) }
    val partner = partnerOf(c.user)
    return ok(mapOf(
        "litterCount" to litters.count { it.userId == c.user.id },
        "partnerLitterCount" to partner?.let { p -> litters.count { it.partnerId == p.id } }
    ), "Deleted successfully")
}
