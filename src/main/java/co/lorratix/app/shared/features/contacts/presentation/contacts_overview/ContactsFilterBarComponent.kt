/*
 * Draws a test-tagged tab bar of contact filter labels, highlighting the label held in a state
 * flow and reporting taps through onClick; the preview shows Family preselected.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview

import co.lorratix.app.core.components.TabBarComponent
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.ui.theme.LorratixAppTheme

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ContactsFilterBarComponent(
    onClick: (String) -> Unit,
    selectedTypeLabel: MutableStateFlow<String>,
    customFilterTypes: List<String>? = null,
) {
    // collectAsState recomposes the bar whenever the flow changes, so callers move the highlight
    // by writing to selectedTypeLabel; a null customFilterTypes falls back to the system labels.
    TabBarComponent(
        modifier = Modifier.testTag("contacts_overview_filter_bar"),
        customFilterTypes ?: SystemContact.SYSTEM_FILTER_TYPE_LABELS,
        selectedTypeLabel.collectAsState(),
        onClick = onClick
    )
}

@Preview
@Composable
fun ContactsFilterBarComponentPreview() {
    LorratixAppTheme(true) {
        ContactsFilterBarComponent(
            onClick = {},
            selectedTypeLabel = MutableStateFlow("Family")
        )
    }
}
