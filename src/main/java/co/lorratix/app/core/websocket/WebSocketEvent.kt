/*
 * Closed set of socket events: opened, closed with reason and code, message with optional envelope
 * id, raw bytes, and failure with optional HTTP response.
 */
package co.lorratix.app.core.websocket

import okhttp3.Response
import okio.ByteString

sealed class WebSocketEvent {
    object Connected : WebSocketEvent()

    data class Disconnected(val reason: String, val code: Int) : WebSocketEvent()

    data class MessageReceived(val message: WebSocketMessage, val envelopeId: String? = null) : WebSocketEvent()

    data class BytesReceived(val bytes: ByteString) : WebSocketEvent()

    data class Failure(val response: Response?, val throwable: Throwable) : WebSocketEvent()
}
