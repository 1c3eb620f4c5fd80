/*
 * Binds a list item to the edit-ETA callback, giving a no-argument action that passes on the
 * item's notification.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

internal class EditEtaAction(
    private val onEditEta: (NotificationWithSender) -> Unit,
    private val item: LocationEtaItem,
) : () -> Unit {
    override fun invoke() {
        onEditEta(item.notification)
    }
}
