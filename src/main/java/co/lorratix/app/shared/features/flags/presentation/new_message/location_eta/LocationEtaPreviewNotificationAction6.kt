/*
 * Private no-op object with the (Notification) -> Unit shape of the delete callback; invoking it
 * does nothing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.features.messages.domain.model.Notification

private object LocationEtaPreviewNotificationAction6 : (Notification) -> Unit {

    override fun invoke(item: Notification) = Unit
}
