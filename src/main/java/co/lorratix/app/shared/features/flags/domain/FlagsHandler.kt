/*
 * Keeps a WebSocket subscription to the flags server for one channel and turns each incoming
 * message into an in-app "NewMessage" broadcast. The connection URL is built from the stored auth
 * token and channel identifier, and is null unless both are present. Each received message goes
 * through these steps in order: it is tracked for analytics, its envelope id is saved so that the
 * next connection's Last-Event-Id header resumes from it, the sender is looked up among contacts,
 * and a notification is built and broadcast. The connect, disconnect and failure callbacks keep
 * isConnected current, and FlagsService reads it before restarting. A 401 or 403 failure clears
 * the stored credentials.
 */
package co.lorratix.app.shared.features.flags.domain

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.lorratix.app.core.websocket.WebSocketEvent
import co.lorratix.app.core.websocket.WebSocketHandler
import co.lorratix.app.core.websocket.WebSocketListener
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared2.WithContacts
import co.lorratix.app.shared.features.flags.data.remote.FlagsWebSocketListener
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.IFlagsDataMessage
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.core.di.WithPreferencesManager

import java.io.Serializable

import kotlinx.coroutines.runBlocking

import okhttp3.Request

/**
 * A null context throws here at construction, because the base class is given context!!.
 */
class FlagsHandler(context: Context?, private val serverUrl: String) :
    WebSocketHandler(context!!),
    WithPreferencesManager,
    WithContacts {

    override var context: Context? = context
    /**
     * Set true only in onConnected and false on failure or disconnect; FlagsService checks it to
     * decide whether to stop before starting.
     */
    var isConnected = false
    override val keepAliveInterval: Long = 60_000
    /**
     * Read from preferences on every access, so credentials cleared in onFailure take effect the
     * next time wsUrl is built.
     */
    override val authToken: String? get() = preferencesManager.flagsAuthToken
    private fun getChannelId(): String? = preferencesManager.flagsIdentifier

    override val wsUrl: String? get() =
        if (authToken.isNullOrBlank() || getChannelId().isNullOrBlank()) {
            // The log says only whether the token is set and never prints its value, while the
            // channel id is printed as is.
            Log.w(
                logTag,
                "No auth token(${if (authToken.isNullOrBlank()) "missing" else "set"}) or channel id(${getChannelId()})"
            )
            null
        } else {
            "${serverUrl.replace("http", "ws")}/messages?channel_id=${getChannelId()}"
        }

    override fun buildListener(): WebSocketListener =
        FlagsWebSocketListener()

    override fun applyHeaders(requestBuilder: Request.Builder): Request.Builder {
        return super.applyHeaders(requestBuilder)
            .header("X-Api-Version", "staging")
            .header("Accept", "application/json")
            .header("Sec-WebSocket-Protocol", "ws+meta.nchan")
            .header("Last-Event-Id", preferencesManager.latestFlagMessageId ?: "0")
    }

    override fun onMessageReceived(event: WebSocketEvent.MessageReceived) {
        // Throws ClassCastException if the listener delivers any other message type.
        val receivedMessage = event.message as FlagsMessage
        trackMessageAdd(receivedMessage)
        // Saved only when the envelope carries an id, which leaves the previous resume point in
        // place otherwise.
        event.envelopeId?.let { preferencesManager.latestFlagMessageId = it }

        // Blocks the calling thread until the contact search returns, and keeps only the first
        // match; the sender must be non-null here.
        val result = runBlocking {
            contactUseCases.searchContactsByPhoneNumber(receivedMessage.sender!!.identifier).firstOrNull()
        }
        val notificationWithRelationBuilder = NotificationWithRelationBuilder()
            .setContext(context!!)

        val messageAddressId = result?.androidContactData?.id
        // Falls back from the contact name to the sender identifier, then to "unknown".
        val messageAddressName = result?.androidContactData?.name ?: receivedMessage.sender?.identifier ?: "unknown"
        val systemContact = result?.androidContactData?.systemContact

        // The content type picks the builder method; the other arguments are the same in both
        // branches.
        val notificationWithRelation = if (receivedMessage.content is IFlagsDataMessage) {
            notificationWithRelationBuilder.setFlagsDataMessage(
                receivedMessage,
                messageAddressId,
                receivedMessage.sender?.identifier ?: "unknown",
                messageAddressName,
                isOwner = false,
                systemContact
            )
                .build()
        } else {
            notificationWithRelationBuilder.setFlagsMessage(
                receivedMessage,
                messageAddressId,
                receivedMessage.sender?.identifier ?: "unknown",
                messageAddressName,
                isOwner = false,
                systemContact
            )
                .build()
        }
        val intent = Intent("NewMessage").apply {
            // The built object must be both a NotificationWithSender and Serializable, or the
            // casts throw.
            putExtra("NotificationWithSender", notificationWithRelation as NotificationWithSender as Serializable)
        }

        // The broadcast goes only to receivers registered with this process's
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
    }

    private fun trackMessageAdd(message: FlagsMessage) {
        val action = if (message.isFromOwner) "sent" else "received"
        val typeParam = message.content.typeParam

        // Data messages are named by their parsed data type, for example "<type>_received"; if
        // parsing yields null, the name is "unknown_data_message_type_received".
        if (typeParam == "data") {
            val dataMessage = FlagsDataMessagePayload.fromJson(message.content.message)
            AnalyticsHandler.getInstance(context!!).trackUserAction("${dataMessage?.dataType?.name?.lowercase() ?: "unknown_data_message_type"}_$action")
        } else {
            // Other messages are named from typeParam, for example "flags_<typeParam>_sent" for an
            // owner's message.
            AnalyticsHandler.getInstance(context!!).trackUserAction("flags_${typeParam}_$action")
        }
    }

    override fun onFailure(event: WebSocketEvent.Failure) {
        // Cleared before any branch runs, so the service's next start skips the stop step.
        isConnected = false
        when (event.response?.code) {
            // Base failure handling is not invoked for these codes, and wsUrl stays null until new
            // credentials are stored.
            401, 403 -> {
                preferencesManager.flagsAuthToken = null
                preferencesManager.flagsIdentifier = null
            }

            426 -> {
                // TODO handle 426 - upgrade required
            }

            else -> {
                // This covers any other code, and also failures with no response, whose code is
                // null.
                super.onFailure(event)
            }
        }
    }

    override fun onDisconnected(event: WebSocketEvent.Disconnected) {
        isConnected = false
        // The flag is cleared before the base handler runs.
        super.onDisconnected(event)
    }

    override fun onConnected() {
        isConnected = true
        // The flag is set before the base handler runs.
        super.onConnected()
    }
}
