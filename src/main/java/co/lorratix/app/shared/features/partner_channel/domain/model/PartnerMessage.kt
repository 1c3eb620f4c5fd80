/*
 * Holds one partner message and checks its age against the current clock.
 */
package co.lorratix.app.shared.features.partner_channel.domain.model

import co.lorratix.app.core.websocket.WebSocketMessage

import java.time.Instant

/**
 * Domain entity for Partner WebSocket messages.
 */
data class PartnerMessage(
    val id: String,
    val title: String,
    val body: String,
    val timestamp: Long,
) : WebSocketMessage {
    /**
     * With timestamp 1,000,000 and the 300,000 ms (five-minute) TTL, the message counts as expired
     * once the clock passes 1,300,000 epoch milliseconds.
     */
    val hasExpired: Boolean
        get() = timestamp + DEFAULT_TTL_MILLIS < Instant.now().toEpochMilli()

    companion object {
        const val DEFAULT_TTL_MILLIS = 5 * 60 * 1000
    }
}
