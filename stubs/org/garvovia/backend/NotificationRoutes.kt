// Stands in for the backend's notifications API: a user's notifications and one challenge's, paged
// newest first. Their photos are media (MediaRoutes).
package org.garvovia.backend

/** A notification the server's own events record, shaped as the app's NotificationModel reads it. */
class Notification(
    val id: Int, val createdAt: String, val title: String, val message: String,
    val contextKey: String?, val contextValue: Int?, val name: String?, val image: String?, val photo: String?,
    @Transient val userId: Int?, @Transient val challengeId: Int?
)

/** What an event does on the server: records a notification for [userId] or for [challengeId]'s followers. */
fun Store.addNotification(
    title: String, message: String, userId: Int? = null, challengeId: Int? = null,
    contextKey: String? = null, contextValue: Int? = null, name: String? = null, image: String? = null, photo: String? = null
) = Notification(nextId(), now().toString(), title, message, contextKey, contextValue, name, image, photo, userId, challengeId)
    .also { notifications.add(it) }

/** One page, newest first, as NotificationResponse reads it: data and meta.total. */
private fun page(c: Call, all: List<Notification>): Any {
    val limit = c.query["limit"]?.toIntOrNull() ?: 12
    val skip = c.query["skip"]?.toIntOrNull() ?: 0
    if (limit < 1 || skip < 0) throw ApiError(400, "Invalid limit or skip")
    val data = all.reversed().drop(skip).take(limit)
    return mapOf("code" to 200, "message" to "Notifications fetched", "data" to data, "meta" to mapOf("total" to all.size))
}

fun notificationRoutes(): List<Route> = listOf(

    Route("GET", "user/notifications", true) { c ->
        page(c, c.store.notifications.filter { it.userId == c.user.id })
    },

    Route("GET", "challenge/notifications", true) { c ->
        val challengeId = c.query["challengeId"]?.toIntOrNull() ?: throw ApiError(400, "challengeId is required")
        page(c, c.store.notifications.filter { it.challengeId == challengeId })
    }
)
