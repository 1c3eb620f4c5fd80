/*
 * Renders a panel for one resolved remote contact: a heading with its display name, one button
 * that either links or unlinks a device contact, and a right-aligned cancel button. The composable
 * holds no state of its own. Each button only calls the callback passed in, so the caller decides
 * what linking, unlinking and cancelling do. A preview renders the panel inside the app theme with
 * empty callbacks.
 */
package co.lorratix.app.shared.features.contacts.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.PrimaryText
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.shared.features.messages.presentation.common.helper.contactName
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions

@Composable
fun ContactActionsPanel(
    contact: ResolvedRemoteContact,
    onStartLinkage: () -> Unit,
    onCancelLinkage: () -> Unit,
    onClearLinkage: () -> Unit,
) {
    // This is null when either systemContact or its androidContactData is null, and in both cases
    // the link button is shown instead of the unlink button.
    val linkedContact = contact.systemContact?.androidContactData
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.dimensions.detailViewPadding),
    ) {
        SectionHeadingRow(
            text = contactName(contact),
            modifier = Modifier.padding(start = 8.dp),
        )
        VerticalSpacer()
        // This row holds exactly one button, so SpaceBetween places that button at the start of
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            if (linkedContact != null) {
                TextButton(
                    onClick = onClearLinkage,
                ) {
                    // The device contact's name fills the placeholder in the unlink label. This
                    // branch runs only after the null check on linkedContact.
                    PrimaryText(
                        text = stringResource(
                            R.string.gui_label_unlink_contact,
                            contact.systemContact!!.androidContactData!!.name!!,
                        ),
                    )
                }
            } else {
                TextButton(
                    onClick = onStartLinkage,
                ) {
                    PrimaryText(stringResource(R.string.gui_label_link_contact_to_device))
                }
            }
        }
        VerticalSpacer()
        // Arrangement.End pushes the cancel button to the right edge, apart from the link or
        // unlink action above it.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            TextButton(
                onClick = onCancelLinkage,
            ) {
                PrimaryText(stringResource(R.string.gui_label_cancel))
            }
        }
    }
}

/**
 * Compose tooling renders one preview for each contact the parameter provider yields.
 */
@Composable
@Suppress("UnusedPrivateMember")
@Preview
fun ContactActionsPanelPreview(
    @PreviewParameter(ContactActionsPanelPreviewParameterProvider::class)
    contact: ResolvedRemoteContact,
) {
    LorratixAppTheme(true) {
        // The callbacks are no-ops, so pressing a button in the preview has no effect.
        ContactActionsPanel(
            contact = contact,
            onStartLinkage = {},
            onCancelLinkage = {},
            onClearLinkage = {},
        )
    }
}
