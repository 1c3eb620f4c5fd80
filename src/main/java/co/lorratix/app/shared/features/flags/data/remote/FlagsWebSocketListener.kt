/*
 * Handles frames from the flags WebSocket. A plain "Ok" ping reply is logged and dropped. Any
 * other frame is split into a header and a JSON body, and the body is emitted as a flag message
 * tagged with the header's envelope id. Parse failures are logged and sent to Sentry rather than
 * thrown.
 */
package co.lorratix.app.shared.features.flags.data.remote

import android.util.Log
import co.lorratix.app.core.websocket.WebSocketEvent
import co.lorratix.app.core.websocket.WebSocketListener
import co.lorratix.app.shared.features.flags.data.mappers.toFlagMessage
import io.sentry.Sentry
import okhttp3.WebSocket

class FlagsWebSocketListener : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, message: String) {
        if (message == "Ok") {
            Log.d("WebSocketListener", "PING response: Ok")
            return
        }
        // The envelope header precedes the JSON body and carries the "id:" line
        val selector = message.substringBefore("{", missingDelimiterValue = "").trim()
        // For example, "id: 7\nx\n{...}" yields envelope id "7" and body "{...}". With no "{"
        // present, the selector is empty, the whole frame becomes the body and the id is "".
        onMessageReceived(
            envelopeId = selector.substringAfter("id:", missingDelimiterValue = "").substringBefore("\n").trim(),
            message = message.substringAfter(selector).trim()
        )
    }

    /**
     * This override does nothing, because frames go through the private two-argument overload.
     */
    override fun onMessageReceived(message: String) {}

    private fun onMessageReceived(envelopeId: String, message: String) {
        try {
            // The !! turns a null mapping result into an exception, so nothing is emitted.
            val parsedMessage = FlagsMessageDto.fromJson(message).toFlagMessage()!!
            emit(WebSocketEvent.MessageReceived(parsedMessage, envelopeId))
        } catch (e: Exception) {
            val msg = "Failed to parse message: $message"
            Log.e("FlagsWebSocketListener", msg, e)
            Sentry.captureException(e)
        }
    }
}
