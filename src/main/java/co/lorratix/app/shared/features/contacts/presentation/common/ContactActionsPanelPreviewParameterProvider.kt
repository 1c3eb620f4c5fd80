/*
 * Provides four sample ResolvedRemoteContact values for Compose previews through the values
 * sequence that PreviewParameterProvider exposes, so one preview function is rendered once per
 * entry. The samples cover a remote contact with no matching system contact, one matched to a
 * system contact, one whose system name is very long, and one from a different package.
 */
package co.lorratix.app.shared.features.contacts.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact

/**
 * The sequence is a constructor default, so creating the provider without arguments yields these
 * samples; every entry reuses remoteContactId 1 and the same androidContactId.
 */
class ContactActionsPanelPreviewParameterProvider(
    override val values: Sequence<ResolvedRemoteContact> = sequenceOf(
        ResolvedRemoteContact(
            remoteContact = RemoteContact(
                remoteContactId = 1,
                name = "John Doe",
                packageName = "some_package"
            ),
            null
        ),
        ResolvedRemoteContact(
            remoteContact = RemoteContact(
                remoteContactId = 1,
                name = "Jane Doe Fansworth",
                packageName = "some_package"
            ),
            SystemContact(
                androidContactId = "some_id"
            ).apply {
                /**
                 * SystemContact is built with just its id, and androidContactData is then assigned
                 * inside apply; the data carries that same id.
                 */
                androidContactData = AndroidContactData(
                    "some_id",
                    "Some android contact"
                )
            }
        ),
        ResolvedRemoteContact(
            remoteContact = RemoteContact(
                remoteContactId = 1,
                name = "Too Long",
                packageName = "some_package"
            ),
            SystemContact(
                androidContactId = "some_id"
            ).apply {
                // This entry pairs a short remote name with a long system name.
                androidContactData = AndroidContactData(
                    "some_id",
                    "Ridiculous long contact name set in the Contacts app"
                )
            }
        ),
        ResolvedRemoteContact(
            remoteContact = RemoteContact(
                remoteContactId = 1,
                name = "Slack contact",
                packageName = "com.Slack"
            ),
            SystemContact(
                androidContactId = "some_id"
            ).apply {
                // Unlike the others, this entry uses a packageName other than "some_package", so
                // previews show a contact from a different package.
                androidContactData = AndroidContactData(
                    "some_id",
                    "Remote slack contact"
                )
            }
        )
    )
) : PreviewParameterProvider<ResolvedRemoteContact>
