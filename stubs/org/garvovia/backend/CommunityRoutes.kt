// Stands in for the backend's litter records and what it computes from them for everyone: community
// statistics, weekly activity, success stories, and the contributor and country leaderboards.
package org.garvovia.backend

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CommunityStats(val total: Int, val monthly: List<MonthCount>)
class MonthCount(val month: String, val count: Int, val difference: Double)
class StoryPage(val code: Int, val message: String?, val data: List<Seed.Story>, val meta: StoryMeta)
class StoryMeta(val total: Long)
class Contributor(val id: Long, val fullName: String, val profilePicture: String, val litters: Int, val rank: Int)
class Contributors(val userRank: Contributor?, val topContributors: List<Contributor>)
class CountryRank(val litters: Int, val countryCode: String, val rank: Int, val country: String)
class Coords(val lat: Double, val lng: Double)
class ClusterPlace(val coords: Coords)
class MapCluster(val position: ClusterPlace, val clusterSize: Int, val cluster: Boolean)

fun communityRoutes(): List<Route> = listOf(

    // The upload's last step (ImageUrlRequest): the photo becomes a litter record of its uploader.
    Route("POST", "litter", true) { c ->
        val at = c.obj.getAsJsonObject("photoLocation")
        val litter = c.store.addLitter(
            c.user.id, c.str("photoUrl"), at?.get("lat")?.asDouble ?: 0.0, at?.get("long")?.asDouble ?: 0.0, c.str("classification")
        )
        c.obj.get("activityId")?.takeUnless { it.isJsonNull }?.let { c.store.litterSegments[litter.id] = it.asInt }
        ok(mapOf("id" to litter.id), "Photo uploaded successfully")
    },

    // Shown before any account exists (onboarding), so it needs no token.
    Route("GET", "litter/activity", false) { c ->
        // Newest month first; each compared with the month before it.
        val months = (0..6).map { back ->
            val from = Calendar.getInstance(UTC).apply { set(Calendar.DAY_OF_MONTH, 1); zero(); add(Calendar.MONTH, -back) }
            val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
            from.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)!! to
                c.store.litters.count { it.createdAt >= from.timeInMillis && it.createdAt < to.timeInMillis }
        }
        val monthly = months.dropLast(1).mapIndexed { i, (month, count) ->
            val before = months[i + 1].second
            MonthCount(month, count, if (before == 0) 0.0 else (count - before) * 100.0 / before)
        }
        ok(CommunityStats(c.store.litters.size, monthly))
    },

    // The caller's litter per day of the last seven, keyed yyyy-MM-dd; days without litter are left out.
    Route("GET", "user/weekly-activity", true) { c ->
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getDefault() }
        val since = Calendar.getInstance().apply { zero(); add(Calendar.DAY_OF_YEAR, -6) }.timeInMillis
        ok(c.store.litters.filter { it.userId == c.user.id && it.createdAt >= since }
            .groupingBy { day.format(it.createdAt) }.eachCount())
    },

    Route("GET", "success-stories", false) { c ->
        val search = c.query["search"]?.takeIf { it.isNotBlank() }
        val found = Seed.stories.filter { search == null || it.title.contains(search, true) }
        StoryPage(200, null, found.page(c), StoryMeta(found.size.toLong()))
    },

    Route("GET", "top-contributors", true) { c ->
        val ranked = c.store.litterIn(c).groupingBy { it.userId }.eachCount().entries
            .sortedByDescending { it.value }
            .mapIndexed { i, (userId, count) ->
                val u = c.store.users.getValue(userId)
                Contributor(userId.toLong(), u.fullName ?: u.username.orEmpty(), u.profilePicture.orEmpty(), count, i + 1)
            }
        ok(Contributors(ranked.find { it.id == c.user.id.toLong() }, ranked.page(c)))
    },

    // A user's litter on the map: what lies in the bounds, grouped into cells that shrink as the zoom grows.
    Route("GET", "user/{id}/clustered-map", true) { c ->
        ok(clusters(c.store.litters.filter { it.userId == c.intParam(0) }, c))
    },

    Route("GET", "litter/top/countries", true) { c ->
        val ranked = c.store.litterIn(c).mapNotNull { l -> Seed.countries.find { it.holds(l.lat, l.long) } }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
            .mapIndexed { i, (country, count) -> CountryRank(count, country.code, i + 1, country.name) }
        ok(ranked.page(c))
    }
)

private val UTC = TimeZone.getTimeZone("UTC")

private fun Calendar.zero() {
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}

/** The litter recorded between the startDate and endDate the leaderboards send (ISO instants). */
private fun Store.litterIn(c: Call): List<Litter> {
    val from = c.query["startDate"]?.let { Instant.parse(it).toEpochMilli() } ?: 0L
    val to = c.query["endDate"]?.let { Instant.parse(it).toEpochMilli() } ?: Long.MAX_VALUE
    return litters.filter { it.createdAt in from..to }
}

fun clusters(litters: List<Litter>, c: Call): List<MapCluster> {
    fun bound(key: String, default: Double) = c.query[key]?.toDoubleOrNull() ?: default
    val top = bound("top", 90.0); val bottom = bound("bottom", -90.0)
    val left = bound("left", -180.0); val right = bound("right", 180.0)
    val cell = 360.0 / (1 shl (c.query["zoom"]?.toIntOrNull() ?: 12).coerceIn(0, 20)) / 4
    return litters.filter { it.lat in bottom..top && it.long in left..right }
        .groupBy { Math.floor(it.lat / cell) to Math.floor(it.long / cell) }.values
        .map { cluster -> MapCluster(ClusterPlace(Coords(cluster.map { it.lat }.average(), cluster.map { it.long }.average())), cluster.size, cluster.size > 1) }
}
