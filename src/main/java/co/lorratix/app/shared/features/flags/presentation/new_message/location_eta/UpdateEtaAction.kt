/*
 * Binds a list item to a per-notification update-ETA callback; unlike the loading-guarded update
 * action, it calls through on every invoke.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

internal class UpdateEtaAction(
    private val onUpdateEta: (NotificationWithSender) -> Unit,
    private val item: LocationEtaItem,
) : () -> Unit {
    override fun invoke() {
        onUpdateEta(item.notification)
    }
}
