/*
 * Pairs a stored message with the sender contact it refers to. Room fills both in one query by
 * matching the message's remoteContactId column to the contact's remoteContactId column.
 */
package co.lorratix.app.features.messages.domain.model

import androidx.room.Embedded
import androidx.room.Relation
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import kotlinx.serialization.Serializable

@Serializable
data class MessageWithSender(
    @Embedded override var message: Message,
    @Relation(entity = RemoteContact::class, parentColumn = "remoteContactId", entityColumn = "remoteContactId")
    override val resolvedRemoteContact: ResolvedRemoteContact,
) :
    java.io.Serializable, IMessageWithSender {
}
