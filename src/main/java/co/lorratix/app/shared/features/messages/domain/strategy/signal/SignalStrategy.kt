package co.lorratix.app.shared.features.messages.domain.strategy.signal

import android.app.Notification
import android.content.Context
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy

class SignalStrategy(context: Context) : ConversationalStrategy(context) {
    override val packageName = "org.thoughtcrime.securesms"
    override val providerName = "Signal ${super.providerName}"

    /**
     * The sender person's URI serves as the contact reference; null when the message has no sender
     * person.
     */
    override fun extractContactRef(message: Notification.MessagingStyle.Message): String? {
        return message.senderPerson?.uri
    }

    override fun getDataType(flagsMessagePayload: String?) = MessageDataType.Other

    /**
     * Expects at least one participant, the first being a ResolvedRemoteContact, or first() or the
     * cast throws. An empty phone number list also makes first() throw, and a participant without
     * a linked contact or phone list has no chat to open.
     */
    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        val participant = notificationWithRelation.participants.first() as ResolvedRemoteContact
        val systemContact = participant.systemContact
        val phoneNumber = systemContact?.androidContactData?.phoneNumbers?.first()?.number
            ?: throw Strategy.InvalidNotificationResource()
        return "sgnl://signal.me/#p/$phoneNumber"
    }
}
