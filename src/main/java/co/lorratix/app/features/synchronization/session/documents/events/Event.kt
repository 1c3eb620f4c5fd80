/*
 * Describes one serializable synchronization event, which can carry a sender UID, either of two
 * notification shapes, and suggested reply strings.
 */
package co.lorratix.app.features.synchronization.session.documents.events

import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.INotificationWithSender
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts payloads with missing fields and yields null
 * or an empty list.
 */
@Serializable
data class Event(
    val eventId : String? = null,
    val senderUID: String? = null,
    val notificationWithSender: INotificationWithSender? = null,
    val notificationWithMessagesAndSenders: INotificationWithMessagesAndSenders? = null,
    val smartResponses: List<String> = emptyList()
)
