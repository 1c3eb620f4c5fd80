/*
 * Turns each incoming socket text into a domain partner message and emits it as a received-message
 * event.
 */
package co.lorratix.app.shared.features.partner_channel.data.remote

import co.lorratix.app.core.websocket.WebSocketEvent
import co.lorratix.app.core.websocket.WebSocketListener
import co.lorratix.app.shared.features.partner_channel.data.mappers.toPartnerMessage

internal class PartnerWebSocketListener : WebSocketListener() {
    override fun onMessageReceived(message: String) {
        // Bad JSON or time text throws before emit, so that message produces no event.
        emit(WebSocketEvent.MessageReceived(PartnerMessageDto.fromJson(message).toPartnerMessage()))
    }
}
