/*
 * One row of the date-grouped driver-status list, built from a stored notification; time and date
 * are preformatted strings, contact is null when lookup fails, and isSelected marks the
 * notification passed to the screen.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

data class ExistingDriverStatus(
    val title: String,
    val subTitle: String,
    val time: String,
    val date: String,
    val notification: NotificationWithSender,
    val contact: AndroidContactData?,
    val isSelected: Boolean
)
