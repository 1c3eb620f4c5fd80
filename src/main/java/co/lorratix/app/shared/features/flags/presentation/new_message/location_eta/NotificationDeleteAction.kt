/*
 * Binds a list item to the delete callback, passing the inner notification rather than the item's
 * notification-with-sender wrapper.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.features.messages.domain.model.Notification

internal class NotificationDeleteAction(
    private val onNotificationDelete: (Notification) -> Unit,
    private val item: LocationEtaItem
) : () -> Unit {
    override fun invoke() {
        onNotificationDelete(item.notification.notification)
    }
}
