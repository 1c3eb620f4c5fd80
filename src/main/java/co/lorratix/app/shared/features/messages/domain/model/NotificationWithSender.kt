package co.lorratix.app.shared.features.messages.domain.model

import androidx.room.Embedded
import androidx.room.Relation
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import java.io.Serializable

/**
 * This is similar to a join table in SQL, and is used to represent
 * a notification with respect to its sender.
 */
data class NotificationWithSender(
    @Embedded override val notification: Notification,
    @Relation(entity = RemoteContact::class, parentColumn = "remoteContactId", entityColumn = "remoteContactId")
    override val resolvedRemoteContact: ResolvedRemoteContact
): Serializable, INotificationWithSender {
    /**
     * Always a single-element set holding the one sender.
     */
    override val participants: Set<ResolvedRemoteContact>
        get() = setOf(resolvedRemoteContact)
}
