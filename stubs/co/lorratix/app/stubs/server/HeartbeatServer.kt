// Stands in for the heartbeat server (HeartbeatMonitor.HEARTBEAT_SERVER_URL), which can't be had here:
// GET /ping with the pairing token as Authorization and X-Client-ID keeps, per token, the last client that
// pinged. It answers "new" when the token has no state younger than `expiry` seconds, else "updated" with
// that previous state, so a monitor sees its peer alive when the other paired client pinged in between.
// Runs in-process on OkHttp's MockWebServer with a real Dispatcher.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS") // MockWebServer extends junit's ExternalResource (junit is test-scoped)
package co.lorratix.app.stubs.server

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class HeartbeatServer {

    private class ClientState(val clientId: String, val timestamp: Instant)

    private val server = MockWebServer()
    private val states = ConcurrentHashMap<String, ClientState>()

    /**
     * Starts on localhost, points lorratix.heartbeatUrl here and returns the base URL (with trailing slash).
     * HeartbeatMonitor reads the property once, when its class is first loaded: start this before that.
     */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "GET" && request.requestUrl!!.encodedPath == "/ping") ping(request)
                else MockResponse().setResponseCode(404)
        }
        server.start()
        return server.url("/").toString().also { System.setProperty(PROPERTY, it) }
    }

    fun shutdown() {
        server.shutdown()
        System.clearProperty(PROPERTY)
    }

    private fun ping(request: RecordedRequest): MockResponse {
        val token = request.getHeader("Authorization") ?: return MockResponse().setResponseCode(401)
        val clientId = request.getHeader("X-Client-ID") ?: return MockResponse().setResponseCode(400)
        val expiry = request.requestUrl!!.queryParameter("expiry")?.toLongOrNull() ?: 12
        val now = Instant.now()
        val newState = ClientState(clientId, now)
        var previous: ClientState? = null
        states.compute(token) { _, old -> previous = old?.takeIf { it.timestamp.plusSeconds(expiry) >= now }; newState }
        val body = buildJsonObject {
            previous?.let { putJsonObject("previous_state") { put("client_id", it.clientId); put("timestamp", it.timestamp.toString()) } }
            putJsonObject("new_state") { put("client_id", clientId); put("timestamp", now.toString()) }
            put("message", if (previous == null) "new" else "updated")
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    companion object {
        const val PROPERTY = "lorratix.heartbeatUrl"
    }
}
