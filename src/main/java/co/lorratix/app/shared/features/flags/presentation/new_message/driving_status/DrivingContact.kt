/*
 * Groups a phone number with its contact details, an optional system contact and a flags marker.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * systemContact is nullable, so readers must handle its absence. As a data class, equality and
 * copy cover all four fields.
 */
data class DrivingContact(
    val phoneNumber: AndroidPhoneNumber,
    val contact: ContactDetailWrapper,
    val systemContact: SystemContact?,
    val hasFlags: Boolean,
)
