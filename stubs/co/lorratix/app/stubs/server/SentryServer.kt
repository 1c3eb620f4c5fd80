// Stands in for the crash-report server that Sentry sends to (the DSN the app reads from lorratix.sentryDsn),
// which can't be had here. POST /api/<project>/envelope/ takes an envelope (gzip or plain): a header line,
// then each item as a header line and its payload; the payloads of "event" items are kept in order.
// Runs in-process on OkHttp's MockWebServer with a real Dispatcher.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS") // MockWebServer extends junit's ExternalResource (junit is test-scoped)
package co.lorratix.app.stubs.server

import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SentryServer {

    private val server = MockWebServer()

    /** The events received, each as its JSON payload. */
    val events: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** Starts on localhost, points lorratix.sentryDsn here and returns that DSN. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "POST" && request.requestUrl!!.encodedPath.matches(Regex("/api/[^/]+/envelope/"))) envelope(request)
                else MockResponse().setResponseCode(404)
        }
        server.start()
        return "http://public@${server.hostName}:${server.port}/1".also { System.setProperty(PROPERTY, it) }
    }

    fun shutdown() {
        server.shutdown()
        System.clearProperty(PROPERTY)
    }

    private fun envelope(request: RecordedRequest): MockResponse {
        val bytes = request.body.readByteArray()
        val body = if (request.getHeader("Content-Encoding") == "gzip") GZIPInputStream(bytes.inputStream()).readBytes() else bytes
        var offset = body.indexOf('\n'.code.toByte()).takeIf { it >= 0 } ?: return MockResponse().setResponseCode(400)
        // Each item: its header (type, and length where given), a newline, the payload.
        while (offset + 1 < body.size) {
            val headerEnd = body.indexOf('\n'.code.toByte(), offset + 1).takeIf { it >= 0 } ?: break
            val header = Json.parseToJsonElement(String(body, offset + 1, headerEnd - offset - 1)).jsonObject
            val length = header["length"]?.jsonPrimitive?.intOrNull
                ?: (body.indexOf('\n'.code.toByte(), headerEnd + 1).takeIf { it >= 0 } ?: body.size) - headerEnd - 1
            val payload = String(body, headerEnd + 1, length)
            if (header["type"]?.jsonPrimitive?.content == "event") events += Json.parseToJsonElement(payload).jsonObject
            offset = headerEnd + 1 + length
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody("{}")
    }

    private fun ByteArray.indexOf(byte: Byte, from: Int = 0) = (from until size).firstOrNull { this[it] == byte } ?: -1

    companion object {
        const val PROPERTY = "lorratix.sentryDsn"
    }
}
