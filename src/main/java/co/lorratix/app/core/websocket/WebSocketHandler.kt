/*
 * Base class that runs an OkHttp WebSocket on an IO coroutine scope, keeps it alive with periodic
 * pings and reconnects after failures or abnormal closes. startListening tears down any earlier
 * connection, then launches connect. Connect starts the ping timer, builds the listener through
 * buildListener, registers onWebSocketEvent with it, and only then creates the client and socket.
 * Subclasses supply wsUrl, buildListener and onMessageReceived, and may override the token, ping
 * interval and hooks. The mutable fields are shared across coroutines and are cleared by
 * disconnect, which stopListening, startListening and tryReconnect all call first.
 */
package co.lorratix.app.core.websocket

import android.content.Context
import android.util.Log

import co.lorratix.app.core.util.Timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

abstract class WebSocketHandler(private val context: Context) {
    private var client: OkHttpClient? = null

    private var listener: WebSocketListener? = null

    private var socket: WebSocket? = null

    private var containerJob: Job? = null

    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var listenerJob: Job? = null

    /**
     * Stops tryReconnect from stacking reconnects; any incoming event clears it, so a later
     * failure can schedule another.
     */
    private var isReconnecting: Boolean = false

    private var timer: Timer? = null

    protected open val authToken: String? = null

    /**
     * A value of zero or below skips the keep-alive timer entirely.
     */
    protected open val keepAliveInterval: Long = TEN_SECONDS

    protected open val logTag: String
        get() = javaClass.simpleName

    abstract val wsUrl: String?

    abstract fun onMessageReceived(event : WebSocketEvent.MessageReceived)

    abstract fun buildListener(): WebSocketListener

    /**
     * Order matters: cancel the earlier connect job, tear down state, then store the new job in
     * containerJob.
     */
    open fun startListening() {
        Log.d(logTag, "startListening")
        containerJob?.cancel()
        disconnect()
        containerJob = connect()
    }

    private fun connect() : Job {
        return ioScope.launch {
            // A missing or empty URL leaves the handler disconnected, with no retry.
            if(wsUrl.isNullOrEmpty()) {
                Log.w(logTag, "No WS URL specified for the partner channel. Not listening for messages")
                disconnect()
                return@launch
            }

            if(keepAliveInterval > 0) {
                Log.d(logTag, "Setting up websocket keep-alive...")
                timer?.cancel()
                timer = Timer(keepAliveInterval, keepAliveInterval, this) {
                    // OkHttp's send returns false once the socket is closing, closed or failed, or
                    // its queue is full. A null socket yields null, not false, so no reconnect
                    // follows.
                    if (socket?.send("ping") == false) {
                        Log.d(logTag, "PING was false!")
                        tryReconnect()
                    }
                }.apply { start() }
            }

            // need to make sure listener's listeners are registered before listening to messages
            listenerJob?.cancel()
            // This is a child of the outer launch, so cancelling containerJob also cancels it.
            listenerJob = launch {
                listener = buildListener()
                listener!!.addListener(this@WebSocketHandler) { onWebSocketEvent(it) }
                client = OkHttpClient()
                val request = applyHeaders(Request.Builder())
                    .url(wsUrl!!)
                    .build()
                Log.d(logTag, "Connecting to websocket $wsUrl")
                socket = client!!.newWebSocket(request, listener!!)
            }
        }
    }

    protected open fun applyHeaders(requestBuilder: Request.Builder): Request.Builder {
        val authToken = authToken
        // The token is sent as-is as the header value, with no scheme prefix added. When it is
        // null, the builder is returned unchanged.
        return if (authToken != null) requestBuilder.header("Authorization", authToken) else requestBuilder
    }

    private fun onWebSocketEvent(event: WebSocketEvent) {
        isReconnecting = false
        when(event) {
            is WebSocketEvent.Connected -> {
                Log.i(logTag, "WebSocket connected")
                onConnected()
            }
            is WebSocketEvent.Disconnected -> onDisconnected(event)
            is WebSocketEvent.Failure -> onFailure(event)
            is WebSocketEvent.BytesReceived -> Log.i(logTag, "WebSocket bytes received: ${event.bytes}")
            is WebSocketEvent.MessageReceived -> onMessageReceived(event)
        }
    }

    protected open fun onConnected() { }

    protected open fun onDisconnected(event: WebSocketEvent.Disconnected) {
        // Normal closure (1000) does not reconnect; other close codes up to 5000 do
        if (event.code in 1001..5000) {
            tryReconnect()
        }
        Log.i(logTag, "WebSocket Disconnected. Code ${event.code}. ${event.reason}")
    }

    protected open fun onFailure(event: WebSocketEvent.Failure) {
        Log.i(logTag, "WebSocket failure: ${event.response}")
        event.throwable.printStackTrace()
        tryReconnect()
    }

    private fun tryReconnect() {
        if (isReconnecting) return
        else {
            isReconnecting = true
            Log.i(logTag, "Reconnecting...")
            // The sequence is: tear down, wait one second, then start a fresh connect. The new job
            // is not assigned to containerJob.
            ioScope.launch {
                disconnect()
                delay(ONE_SECOND)
                connect()
                delay(ONE_SECOND)
            }
        }
    }

    fun stopListening() {
        Log.d(logTag, "stopListening")
        disconnect()
    }

    /**
     * Cancels the socket without a close handshake, stops the client's thread pool and nulls every
     * field so the next connect starts fresh. With nothing set, it does nothing.
     */
    private fun disconnect() {
        listenerJob?.cancel()
        listener?.removeListener(this)
        socket?.cancel()
        // Each connect builds a new OkHttpClient, so the old one's executor is shut down here.
        client?.dispatcher?.executorService?.shutdown()
        listener = null
        client = null
        socket = null
        timer?.cancel()
        timer = null
    }

    class AuthTokenMissingException : Exception("Auth token not found")

    companion object {
        /**
         * Both values are milliseconds. ONE_SECOND is the pause around each reconnect, and
         * TEN_SECONDS is the default ping interval.
         */
        const val ONE_SECOND = 1000L
        const val TEN_SECONDS = 10000L
    }
}
