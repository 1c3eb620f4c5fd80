/*
 * Builds a fixed sample contact for previews: a named remote contact with a package name, and null
 * as the second constructor argument.
 */
package co.lorratix.app.shared.features.messages.presentation.common.preview_providers

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact

fun buildResolvedRemoteContact(): ResolvedRemoteContact =
    ResolvedRemoteContact(
        RemoteContact(name = "John Smith", packageName = "com.whatsapp"),
        null
    )
