// Stands in for the backend's gallery side: the uploader's litter records listed page by page with
// their filters (the basic and the multi-litter gallery), deleting them, and the non-litter images
// (hotspots, bins, segment and baggage photos) an upload records through image/create.
package org.garvovia.backend

import com.google.gson.annotations.SerializedName

/** A photo recorded through image/create; [type] is the classification the app sends (HOTSPOT, BIN, ...). */
class Image(val id: Int, val userId: Int, val photoUrl: String?, val lat: Double, val long: Double, val type: String?, val activityId: Int?, val createdAt: Long)

// RmLitterData's and RmLitterOrigin's keys; times are Unix seconds (UnixDateTypeAdapter).
class LitterOut(
    val id: Long, val photo: String, val thumbnail: String?, val isTagged: Boolean, val photoTimestamp: Long,
    val createdAt: Long, val updatedAt: Long, val photolocation: PlaceLocation, val litterCount: Long
)
class LitterOriginOut(
    val id: Long, val photo: String, val thumbnail: String?, val isReviewed: Boolean, val isTagged: Boolean,
    val photoTimestamp: Long, val litterCount: Long, val type: String, val userId: Long, val hasLocation: Boolean
)
class GalleryMeta(val total: Int, val litterCount: Int, val partnerLitterCount: Int?, @SerializedName("IN-PROGRESS") val inProgress: Int)
class GalleryPage(val code: Int, val message: String?, val data: List<Any>, val meta: GalleryMeta)

fun galleryRoutes(): List<Route> = listOf(

    // The basic gallery: a user's litter, newest first, tagged or untagged when isTagged is given.
    Route("GET", "litter", true) { c ->
        val userId = c.query["userId"]?.toIntOrNull()?.takeIf { it > 0 } ?: c.user.id
        val tagged = c.query["isTagged"]?.toBoolean()
        val found = c.store.litters.filter { it.userId == userId && (tagged == null || it.tagged == tagged) }.reversed()
        GalleryPage(200, null, found.page(c, 20).map {
            val at = it.createdAt / 1000
            LitterOut(it.id.toLong(), it.photoUrl.orEmpty(), it.photoUrl, it.tagged, at, at, at, PlaceLocation(it.lat, it.long), 1)
        }, c.store.galleryMeta(c, found.size))
    },

    // The multi-litter gallery: the caller's litter, newest first, narrowed by the filter sheet's key
    // (the tag filters answer the records nothing has been tagged on yet: the store keeps no tags) or
    // by a segment (filterDetail, the activityId the upload sent).
    Route("GET", "multi-litter", true) { c ->
        val segment = c.query["filterDetail"]?.toIntOrNull()
        val found = c.store.litters.filter { l ->
            l.userId == c.user.id && when (c.query["filterKey"]) {
                null, "" -> true
                "FILTER_UNREVIEWED" -> !l.reviewed
                "FILTER_SEGMENTS" -> segment == null || c.store.litterSegments[l.id] == segment
                "FILTER_MISSING_LITTERS", "FILTER_MISSING_OBJECT", "FILTER_MISSING_MATERIAL", "FILTER_MISSING_BRAND" -> !l.tagged
                else -> throw ApiError(400, "Unknown filter")
            }
        }.reversed()
        GalleryPage(200, null, found.page(c, 20).map {
            LitterOriginOut(it.id.toLong(), it.photoUrl.orEmpty(), it.photoUrl, it.reviewed, it.tagged, it.createdAt / 1000, 1, "MULTI_LITTER", it.userId.toLong(), it.lat != 0.0 || it.long != 0.0)
        }, c.store.galleryMeta(c, found.size))
    },

    Route("DELETE", "multi-litter", true) { c ->
        val ids = c.obj.getAsJsonArray("litterIds")?.map { it.asInt }.orEmpty()
        if (ids.isEmpty()) throw ApiError(400, "litterIds is required")
        c.store.litters.removeIf { it.id in ids && it.userId == c.user.id }
        val meta = c.store.galleryMeta(c, 0)
        ok(mapOf("litterCount" to meta.litterCount, "partnerLitterCount" to meta.partnerLitterCount), "Deleted successfully")
    },

    // The upload's last step for a photo that is not litter (ImageUrlRequest with a classification).
    Route("POST", "image/create", true) { c ->
        val at = c.obj.getAsJsonObject("photoLocation")
        val image = Image(
            c.store.nextId(), c.user.id, c.need("photoUrl"), at?.get("lat")?.asDouble ?: 0.0, at?.get("long")?.asDouble ?: 0.0,
            c.need("classification"), c.obj.get("activityId")?.takeUnless { it.isJsonNull }?.asInt, c.store.now()
        )
        c.store.images += image
        ok(mapOf("id" to image.id), "Image uploaded successfully")
    }
)

private val Litter.tagged get() = status == "DONE"

private fun Store.galleryMeta(c: Call, total: Int): GalleryMeta {
    val mine = litters.filter { it.userId == c.user.id }
    val partner = partnerOf(c.user)
    return GalleryMeta(total, mine.size, partner?.let { p -> litters.count { it.partnerId == p.id } }, mine.count { it.status == "IN-PROGRESS" })
}
