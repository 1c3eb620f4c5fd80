/*
 * Derives summary values from the message list: the newest message by timestamp, the distinct set
 * of senders, and whether the list's final entry came from the owner.
 */
package co.lorratix.app.features.messages.domain.model

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact

interface INotificationWithMessagesAndSenders : NotificationWithRelation {
    override val notification: Notification
    val messages: List<IMessageWithSender>

    val latestMessage: Message?
        get() = messages.maxByOrNull { it.message.timestamp }?.message


    override val participants: Set<ResolvedRemoteContact>
        get() = messages.map { it.resolvedRemoteContact }.toSet()

    /**
     * Takes the last list entry, not the newest timestamp, and throws on an empty list.
     */
    val isLastMessageFromOwner: Boolean
        get() = messages.last().resolvedRemoteContact.isOwner
}
