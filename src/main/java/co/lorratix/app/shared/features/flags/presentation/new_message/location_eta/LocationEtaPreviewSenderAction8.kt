/*
 * Private object with the (NotificationWithSender) -> Unit callback shape; each call returns Unit
 * and changes nothing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

private object LocationEtaPreviewSenderAction8 : (NotificationWithSender) -> Unit {

    override fun invoke(item: NotificationWithSender) = Unit
}
