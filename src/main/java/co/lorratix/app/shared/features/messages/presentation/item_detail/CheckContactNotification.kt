/*
 * Decides what the item-detail screen shows for a contact, given a list of notifications. If the
 * first notification has an id, the id is saved in the saved state and the content is reloaded. If
 * not, a placeholder notification and sender are built so the contact can still be shown. Both
 * paths return true.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

internal fun ItemDetailViewModel.checkContactNotification(list: List<NotificationWithRelation>): Boolean = list.firstOrNull()?.notification?.notificationId?.let {
    isFlagsUser = true
    // The id is saved before loadContent is called.
    savedStateHandle?.set("notificationId", list.first().notification.notificationId)
    loadContent()
    true
} ?: run {
    // Reached only when the list is empty or its first notification has a null id, because the let
    // block above always yields true.
    isFlagsUser = false
    // Placeholder notification so the screen can show a contact without an existing thread
    val notification =
        Notification(
            title = contactName ?: "",
            remoteContactId = null,
            packageName = "co.lorratix.app.flags",
            key = "-1|me|00|-1|0",
            text = "",
        )
    val remoteContact = RemoteContact(name = contactName, packageName = "co.lorratix.app.flags")
    // Pairs the placeholder with the view model's contact so observers of
    // notificationWithRelations still receive a sender.
    notificationWithRelations.value = NotificationWithSender(notification, ResolvedRemoteContact(remoteContact, contact))

    true
}
