/*
 * Gives a display name for a contact, with fixed placeholder text when the contact or its name is
 * null.
 */
package co.lorratix.app.shared.features.messages.presentation.common.helper

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact

fun contactName(remoteContact: ResolvedRemoteContact?): String =
    if (remoteContact == null) "No AndroidContactData Selected" else remoteContact.remoteContact.name
        ?: "Unnamed AndroidContactData"
