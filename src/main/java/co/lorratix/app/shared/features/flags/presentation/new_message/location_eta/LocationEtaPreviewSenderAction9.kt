/*
 * Private (NotificationWithSender) -> Unit object matching the stop, update and edit callback
 * type; invoking it is a no-op.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

private object LocationEtaPreviewSenderAction9 : (NotificationWithSender) -> Unit {

    override fun invoke(item: NotificationWithSender) = Unit
}
