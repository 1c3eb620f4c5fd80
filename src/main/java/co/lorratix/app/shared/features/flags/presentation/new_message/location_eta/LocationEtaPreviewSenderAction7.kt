/*
 * Private no-op object with the (NotificationWithSender) -> Unit shape that LocationEtaItemContent
 * takes for sender actions.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

private object LocationEtaPreviewSenderAction7 : (NotificationWithSender) -> Unit {

    override fun invoke(item: NotificationWithSender) = Unit
}
