// Stands in for the backend's segments: a surveyed stretch of route that the upload registers by its
// local id (segment/start, one server id per local id, the same again when sent twice) and ends with
// its end time, route, notes and distance (segment/stop); the caller's segments list the gallery's filter.
package org.garvovia.backend

import com.google.gson.JsonObject

/** One segment a user walked; times are the ISO strings the app sends. */
class Segment(val id: Int, val creatorId: Int, val localId: String, val createdAt: Long) {
    var startTime: String? = null
    var endTime: String? = null
    var location: String? = null
    var meta: JsonObject? = null
    var name: String? = null
    var notes: String? = null
    var distance = 0
}

// SegmentServerIds' keys.
class SegmentOut(
    val id: Long, val creatorId: Long, val localId: String, val startTime: String, val endTime: String,
    val activityType: String, val activityStatus: String, val isValid: Boolean, val createdAt: Long, val updatedAt: Long
)

fun segmentRoutes(): List<Route> = listOf(

    Route("POST", "segment/start", true) { c ->
        val asked = c.body?.takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, "A list of segments is required")
        ok(asked.map { it.asJsonObject }.map { s ->
            val localId = s.get("localId")?.takeUnless { it.isJsonNull }?.asString ?: throw ApiError(400, "localId is required")
            val segment = c.store.segments.values.find { it.creatorId == c.user.id && it.localId == localId }
                ?: Segment(c.store.nextId(), c.user.id, localId, c.store.now()).also { c.store.segments[it.id] = it }
            segment.apply {
                startTime = s.get("startTime")?.takeUnless { it.isJsonNull }?.asString ?: startTime
                s.get("endTime")?.takeUnless { it.isJsonNull }?.asString?.let { endTime = it }
                s.get("location")?.takeUnless { it.isJsonNull }?.asString?.let { location = it }
                s.get("meta")?.takeIf { it.isJsonObject }?.asJsonObject?.let { meta = it }
            }.out()
        })
    },

    Route("PATCH", "segment/stop/{segmentId}", true) { c ->
        val segment = c.store.segments[c.intParam(0)]?.takeIf { it.creatorId == c.user.id }
            ?: throw ApiError(404, "Segment not found")
        segment.apply {
            endTime = c.need("endTime")
            c.str("location")?.let { location = it }
            c.str("name")?.let { name = it }
            c.str("notes")?.let { notes = it }
            distance = c.obj.get("distance")?.takeUnless { it.isJsonNull }?.asInt ?: distance
        }
        ok(segment.out(), "Segment stopped")
    },

    // UserSegmentData's keys; a segment is labelled by its name, else by when it started.
    Route("GET", "user/segments", true) { c ->
        ok(c.store.segments.values.filter { it.creatorId == c.user.id }.map { mapOf("id" to it.id, "label" to (it.name ?: it.startTime)) })
    }
)

private fun Segment.out() = SegmentOut(
    id.toLong(), creatorId.toLong(), localId, startTime.orEmpty(), endTime.orEmpty(), "SEGMENT",
    if (endTime == null) "IN-PROGRESS" else "COMPLETED", true, createdAt / 1000, createdAt / 1000
)
