// Stands in for the FLAGS server (BuildConfig.FLAGS_URL), which can't be had here: the REST API the app's
// FlagsApi declares (GET /health version check, POST /users registration with a one-time code,
// POST /user/validate, GET /user, POST /availability, POST /messages) and the WebSocket channels
// ws://host/messages?channel_id=<identifier> that FlagsHandler listens on, pushing each message in a frame
// "id: N\n{json}" and answering "Ok" to "ping". Users, codes, messages and channels live in memory.
// Runs in-process on OkHttp's MockWebServer with a real Dispatcher.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS") // MockWebServer extends junit's ExternalResource (junit is test-scoped)
package co.lorratix.app.stubs.server

import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Every request is routed by its method and encoded path: POST /users stores a fresh six-digit
 * code for the identifier, replacing any earlier one, and POST /user/validate removes a matching
 * code and creates the user only the first time, with a key of 48 hex characters after "Bearer ".
 * Other user routes find the caller by comparing the Authorization header with each stored key.
 * Users and messages share one id counter, so a message without thread_id starts its own thread. A
 * new message goes to the recipient's open sockets, and a socket that opens later gets each stored
 * message above its Last-Event-Id.
 */
class FlagsServer {

    data class User(val id: Long, val identifier: String, val key: String, val agreedToTermsAt: String?, val createdAt: String)

    data class Message(
        val id: Long,
        val content: String,
        val messageType: String,
        val sender: String,
        val recipient: String,
        val threadId: Long,
        val createdAt: String,
        val invite: Boolean,
    )

    private val server = MockWebServer()
    private val random = SecureRandom()
    private val ids = AtomicLong()
    private val users = ConcurrentHashMap<String, User>()
    private val codes = ConcurrentHashMap<String, String>()
    private val messages = CopyOnWriteArrayList<Message>()
    private val channels = ConcurrentHashMap<String, MutableSet<WebSocket>>()

    /** Status of GET /health; 426 (Upgrade Required) makes the app report a version mismatch. */
    @Volatile var healthCode = 200

    /** The code issued by the latest POST /users. */
    @Volatile var lastCode: String? = null
        private set

    /** The one-time code pending for this identifier, null once used or if never registered. */
    fun codeFor(identifier: String): String? = codes[identifier]

    fun user(identifier: String): User? = users[identifier]

    fun messages(): List<Message> = messages.toList()

    /** Open WebSocket channels for this identifier. */
    fun listeners(identifier: String): Int = channels[identifier]?.size ?: 0

    /** Starts on localhost, points lorratix.flagsUrl here and returns the base URL (no trailing slash). */
    fun start(): String {
        server.dispatcher = dispatcher
        server.start()
        return server.url("/").toString().removeSuffix("/").also { System.setProperty(PROPERTY, it) }
    }

    fun shutdown() {
        channels.values.flatten().forEach { it.close(1001, "Server shutting down") }
        server.shutdown()
        System.clearProperty(PROPERTY)
    }

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            return when ("${request.method} ${url.encodedPath}") {
                "GET /health" -> MockResponse().setResponseCode(healthCode)
                "POST /users" -> register(request)
                "POST /user/validate" -> validate(url)
                "GET /user" -> authorized(request) { json(200, it.toJson()) }
                "POST /availability" -> authorized(request) { availability(request) }
                "POST /messages" -> authorized(request) { send(it, url, request) }
                "GET /messages" -> authorized(request) { channel(it, url, request) }
                else -> error(404, "Not Found", "No such endpoint")
            }
        }
    }

    private fun register(request: RecordedRequest): MockResponse {
        val identifier = body(request)?.get("user")?.jsonObject?.get("identifier")?.jsonPrimitive?.content
        if (identifier.isNullOrBlank()) return error(422, "Unprocessable Entity", "identifier is required")
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[identifier] = code
        lastCode = code
        return MockResponse().setResponseCode(201)
    }

    @Synchronized
    private fun validate(url: HttpUrl): MockResponse {
        val identifier = query(url, "identifier")
        if (identifier == null || codes[identifier] == null || codes[identifier] != query(url, "otp")) {
            return error(401, "Invalid code", "The code is wrong or has expired")
        }
        codes.remove(identifier)
        val user = users.getOrPut(identifier) {
            val key = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
            User(ids.incrementAndGet(), identifier, "Bearer $key", query(url, "agreed_to_terms_at"), now())
        }
        return json(200, user.toJson())
    }

    private fun availability(request: RecordedRequest): MockResponse {
        val phones = body(request)?.get("phones")?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        return json(200, buildJsonObject { putJsonArray("phones") { phones.filter { users.containsKey(it) }.forEach { add(it) } } })
    }

    private fun send(sender: User, url: HttpUrl, request: RecordedRequest): MockResponse {
        val recipient = query(url, "recipient_identifier")
        val dto = body(request)?.get("message")?.jsonObject
        val content = dto?.get("content")?.jsonPrimitive?.content
        val type = dto?.get("message_type")?.jsonPrimitive?.content
        if (recipient.isNullOrBlank() || content == null || type == null) {
            return error(422, "Unprocessable Entity", "recipient_identifier, content and message_type are required")
        }
        if (recipient == sender.identifier) return error(422, "Unprocessable Entity", "You can't send a message to yourself")
        val id = ids.incrementAndGet()
        val message = Message(
            id, content, type, sender.identifier, recipient,
            dto["thread_id"]?.jsonPrimitive?.longOrNull ?: id, now(), query(url, "invite") == "true",
        )
        messages += message
        channels[recipient]?.forEach { it.send(message.frame()) }
        return json(201, message.toJson())
    }

    /** WebSocket channel of the user's own identifier; replays the messages after Last-Event-Id on open. */
    private fun channel(user: User, url: HttpUrl, request: RecordedRequest): MockResponse {
        val channelId = query(url, "channel_id")
        if (channelId != user.identifier) return error(403, "Forbidden", "Not your channel")
        val lastEventId = request.getHeader("Last-Event-Id")?.toLongOrNull() ?: 0
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                channels.getOrPut(channelId) { ConcurrentHashMap.newKeySet() } += webSocket
                messages.filter { it.recipient == channelId && it.id > lastEventId }.forEach { webSocket.send(it.frame()) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (text == "ping") webSocket.send("Ok")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                channels[channelId]?.remove(webSocket)
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                channels[channelId]?.remove(webSocket)
            }
        })
    }

    private fun authorized(request: RecordedRequest, handle: (User) -> MockResponse): MockResponse {
        val key = request.getHeader("Authorization")
        val user = users.values.firstOrNull { it.key == key } ?: return error(401, "Unauthorized", "Unknown key")
        return handle(user)
    }

    private fun User.toJson() = buildJsonObject {
        put("id", id)
        put("identifier", identifier)
        put("key", key)
        agreedToTermsAt?.let { put("agreed_to_terms_at", it) }
        put("is_test_account", false)
        put("created_at", createdAt)
        put("updated_at", createdAt)
    }

    private fun Message.toJson() = buildJsonObject {
        put("id", id)
        put("content", content)
        put("message_type", messageType)
        put("sender_identifier", sender)
        put("recipient_identifier", recipient)
        put("thread_id", threadId)
        put("created_at", createdAt)
    }

    private fun Message.frame() = "id: $id\n${toJson()}"

    private fun body(request: RecordedRequest): JsonObject? =
        runCatching { Json.parseToJsonElement(request.body.readUtf8()).jsonObject }.getOrNull()

    /** Decodes a query value keeping a literal "+" (the WebSocket URL carries the identifier unencoded). */
    private fun query(url: HttpUrl, name: String): String? =
        url.encodedQuery?.split('&')?.firstOrNull { it.substringBefore('=') == name }
            ?.substringAfter('=', "")?.let { java.net.URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }

    private fun json(code: Int, body: JsonObject) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(code: Int, status: String, message: String) =
        json(code, buildJsonObject { put("error", message) }).setStatus("HTTP/1.1 $code $status")

    private fun now() = Instant.now().toString()

    companion object {
        const val PROPERTY = "lorratix.flagsUrl"
    }
}
