/*
 * Turns incoming partner WebSocket messages into in-app broadcasts: events from the listener built
 * by buildListener reach onMessageReceived, which drops messages past their time-to-live, builds a
 * NotificationWithSender from the message and the handler's context, and sends it as a local
 * broadcast inside the app process.
 */
package co.lorratix.app.shared.features.partner_channel.domain

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.lorratix.app.core.websocket.WebSocketEvent
import co.lorratix.app.core.websocket.WebSocketHandler
import co.lorratix.app.core.websocket.WebSocketListener
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.partner_channel.data.remote.PartnerWebSocketListener
import co.lorratix.app.shared.features.partner_channel.domain.model.PartnerMessage

import java.io.Serializable

class PartnerChannelHandler(private val context: Context) : WebSocketHandler(context) {
    override val wsUrl: String = ""

    override fun buildListener(): WebSocketListener =
        PartnerWebSocketListener()

    override fun onMessageReceived(event: WebSocketEvent.MessageReceived) {
        // The cast throws ClassCastException for any other WebSocketMessage type, so the listener
        // must only emit PartnerMessage instances.
        val partnerWsMessage = event.message as PartnerMessage

        // Expired messages are logged and then returned from before any notification is built or
        // broadcast.
        if (partnerWsMessage.hasExpired) {
            Log.d(
                logTag, "Discarding expired partner message: $partnerWsMessage"
            )
            return
        }

        val messageWithSender = NotificationWithRelationBuilder()
            .setContext(context)
            .setPartnerMessage(partnerWsMessage)
            .build() as NotificationWithSender

        // Receivers must register for the "NewMessage" action and read the
        // "NotificationWithSender" extra as a Serializable.
        Intent("NewMessage").also { intent ->
            intent.putExtra("NotificationWithSender", messageWithSender as Serializable)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent)
        }
    }
}
