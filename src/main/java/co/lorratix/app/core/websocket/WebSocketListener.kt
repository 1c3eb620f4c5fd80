/*
 * Turns OkHttp socket callbacks into WebSocketEvent values and sends them to every registered
 * callback. Text frames other than the exact "Ok" ping reply go to the subclass's
 * onMessageReceived and are not emitted.
 */
package co.lorratix.app.core.websocket

import android.util.Log
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

abstract class WebSocketListener : okhttp3.WebSocketListener() {

    /**
     * Keyed by a caller-chosen object, so adding again with the same key replaces the earlier
     * callback instead of adding a second one.
     */
    private val listeners = mutableMapOf<Any, (WebSocketEvent) -> Unit>()

    fun addListener(key: Any, callback: (WebSocketEvent) -> Unit) {
        listeners[key] = callback
    }

    fun removeListener(key: Any) {
        listeners.remove(key)
    }

    abstract fun onMessageReceived(message: String)

    protected fun emit(event: WebSocketEvent) {
        listeners.values.forEach { it.invoke(event) }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        emit(WebSocketEvent.Connected)
    }

    override fun onMessage(webSocket: WebSocket, message: String) {
        when (message) {
            OK -> Log.d("WebSocketListener", "PING response: $OK")
            else -> onMessageReceived(message)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        emit(WebSocketEvent.BytesReceived(bytes))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("WebSocketListener", "onClosing $code $reason")
        emit(WebSocketEvent.Disconnected(reason, code))
        // Listeners are told first, then the peer's close is answered with normal-closure status
        // 1000.
        webSocket.close(CLOSE_STATUS, null)
    }

    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        emit(WebSocketEvent.Failure(response, throwable))
    }

    companion object {
        const val CLOSE_STATUS = 1000
        const val OK = "Ok"
    }
}
