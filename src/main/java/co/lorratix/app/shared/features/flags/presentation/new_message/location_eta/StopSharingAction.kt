/*
 * Binds a list item to the stop-sharing callback as a no-argument action that passes the item's
 * notification with sender.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

internal class StopSharingAction(
    private val onStopSharing: (NotificationWithSender) -> Unit,
    private val item: LocationEtaItem,
) : () -> Unit {
    override fun invoke() {
        onStopSharing(item.notification)
    }
}
