// Stands in for the app's REST backend (GarvoviaService), which can't be had: an in-memory server
// on the JDK's HttpServer. Feature areas add their routes to `routes`, sharing one Store.
package org.garvovia.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiError(val status: Int, override val message: String) : RuntimeException(message)

/** The reply shape of BaseResponse (code, message) with its "data"; errors carry data false, as ErrorResponse reads. */
class Reply(val code: Int, val message: String?, val data: Any?)

fun ok(data: Any?, message: String? = null) = Reply(200, message, data)

/** A reply that is a file, sent as it is. */
class Media(val type: String, val bytes: ByteArray)

class Call(
    val params: List<String>,
    val query: Map<String, String>,
    val body: JsonElement?,
    val session: Session?,
    val store: Store,
    val raw: ByteArray
) {
    val obj: JsonObject get() = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    val user: User get() = store.users.getValue(session!!.userId)

    fun str(key: String): String? = obj.get(key)?.takeUnless { it.isJsonNull }?.asString
    fun bool(key: String): Boolean? = obj.get(key)?.takeUnless { it.isJsonNull }?.asBoolean
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$key is required")
    fun intParam(i: Int): Int = params[i].toIntOrNull() ?: throw ApiError(400, "Invalid id")
}

/** The page the call's skip (an offset) and limit ask for; without a limit, [defaultLimit] items. */
fun <T> List<T>.page(c: Call, defaultLimit: Int = size): List<T> {
    val skip = c.query["skip"]?.toIntOrNull() ?: 0
    val limit = c.query["limit"]?.toIntOrNull() ?: defaultLimit
    return drop(skip).take(limit)
}

class Route(val method: String, path: String, val auth: Boolean, val handler: (Call) -> Any) {
    // {name*} takes the rest of the path, slashes and all (a media key).
    val pattern = Regex(path.replace(Regex("\\{[^/]+\\*}"), "(.+)").replace(Regex("\\{[^/]+}"), "([^/]+)"))
    val paramCount = path.count { it == '{' }
}

class GarvoviaBackend(val store: Store = Store()) {

    val routes = mutableListOf<Route>().apply {
        addAll(accountRoutes())
        addAll(communityRoutes())
        addAll(mediaRoutes())
        addAll(notificationRoutes())
        addAll(profileRoutes())
        addAll(challengeRoutes())
        addAll(taggingRoutes() + segmentRoutes())
        addAll(galleryRoutes())
    }

    private var server: HttpServer? = null
    private val gson = Gson()

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the base URL the app takes as PREF_KEY_BASE_URL. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext(ROOT) { handle(it) }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}$ROOT"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to dispatch(exchange)
        } catch (e: ApiError) {
            e.status to Reply(e.status, e.message, false)
        } catch (e: Exception) {
            500 to Reply(500, e.toString(), false)
        }
        val bytes = if (reply is Media) reply.bytes else gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply is Media) reply.type else "application/json; charset=utf-8")
        // One exchange a connection: a client never reuses one this server may have dropped meanwhile.
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): Any {
        val path = exchange.requestURI.rawPath.removePrefix(ROOT).trim('/')
        val matching = routes.filter { it.pattern.matches(path) }.sortedBy { it.paramCount }
        val route = matching.firstOrNull { it.method == exchange.requestMethod }
            ?: throw if (matching.isEmpty()) ApiError(404, "Not Found") else ApiError(405, "Method Not Allowed")
        val params = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
        val raw = exchange.requestBody.use { it.readBytes() }
        val json = exchange.requestHeaders.getFirst("Content-Type")?.contains("json") != false
        val body = if (json && raw.isNotEmpty()) gson.fromJson(String(raw), JsonElement::class.java) else null
        synchronized(store) {
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val session = token?.let { store.sessions[it] }
            if (route.auth && session == null) throw ApiError(401, "Unauthorized")
            return route.handler(Call(params, query(exchange.requestURI.rawQuery), body, session, store, raw))
        }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { part ->
            val (k, v) = (part.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    companion object {
        const val ROOT = "/v6/"
    }
}

/** Runs the server on its own: `main [port]` prints the base URL and serves until killed. */
fun main(args: Array<String>) {
    println(GarvoviaBackend().start(args.firstOrNull()?.toInt() ?: 8080))
}
