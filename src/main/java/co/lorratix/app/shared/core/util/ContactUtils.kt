/*
 * Builds the contact data shown for a notification's sender, starting from the linked system
 * contact when one exists. A usable sender address either replaces that contact's phone numbers
 * with just the address or creates a bare contact named after the sender. Otherwise only the
 * sender name is kept. A contact without a URI then takes the system contact id.
 */
package co.lorratix.app.shared.core.util

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases

suspend fun fetchContact(
    notification: NotificationWithSender,
    contactUseCases: ContactUseCases,
    inputUseCases: InputUseCases
): AndroidContactData? {
    val systemContact = notification.resolvedRemoteContact.systemContact
    var contact = systemContact?.androidContactId?.let { contactId ->
        contactUseCases.getContact(contactId, inputUseCases)
    }
    val notificationAddress = notification.resolvedRemoteContact.remoteContact.uniqueId
    // The address counts only when it is neither blank nor equal to "00000000".
    val launchDetailsIntentEnabled = notificationAddress != "00000000"
        && notificationAddress.isNotBlank()
    contact = when {
        launchDetailsIntentEnabled && contact != null -> {
            contact.copy(
                phoneNumbers = listOf(
                    AndroidPhoneNumber(notificationAddress, 0)
                )
            )
        }
        launchDetailsIntentEnabled && contact == null -> {
            AndroidContactData(
                "",
                notification.resolvedRemoteContact.contactName,
                phoneNumbers = listOf(
                    AndroidPhoneNumber(notificationAddress, 0)
                ),
            )
        }
        else -> {
            // Without a usable address, any fetched contact is dropped and only the sender name
            // remains.
            AndroidContactData(
                "",
                notification.resolvedRemoteContact.contactName,
            )
        }
    }
    // If the sender has no system contact, the contact keeps its existing id.
    contact = if (contact.uri == null) {
        contact.copy(
            id = notification.resolvedRemoteContact.systemContact?.androidContactId ?: contact.id
        )
    } else {
        contact
    }
    return contact
}
