/*
 * Shows a horizontally scrolling row of bordered chips, one for each entry in
 * SystemContact.SYSTEM_TYPES, each with a checkbox and its label. The component keeps no selection
 * state. Each chip's checked state is read from selectedTypeLabel, and taps are reported through
 * onClick, so the caller must update the set for the checkbox to change.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

/**
 * onClick receives the tapped label. The caller decides whether to add or remove it and passes
 * back a new set.
 */
@Composable
fun ContactTypeLabelSelectionComponent(
    onClick: (String) -> Unit,
    selectedTypeLabel: Set<String>,
) {

    // The scroll lets the chips run wider than the screen. The remembered scroll position survives
    // recomposition after each toggle.
    Row(
        modifier = Modifier.testTag("contacts_detail_type_label_selection").horizontalScroll(rememberScrollState())
    ) {
        // Chips appear in SYSTEM_TYPES order. Entries in selectedTypeLabel that are not in
        // SYSTEM_TYPES are never shown.
        for (label in SystemContact.SYSTEM_TYPES) {
            val shape = RoundedCornerShape(8.dp)
            // Clipping before clickable keeps the ripple inside the rounded shape. Both the chip
            // and its checkbox send the same label, so the whole chip works as one toggle.
            Box(
                modifier = Modifier
                    .testTag("contacts_detail_type_label_selection_button_$label")
                    .clip(shape)
                    .clickable { onClick(label) }
                    .border(1.dp, Color(0xff899393), shape)
                    .height(32.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Checkbox(
                        selectedTypeLabel.contains(label),
                        onCheckedChange = { onClick(label) },
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color(0xffbec8c9),
                            checkmarkColor = MaterialTheme.themeColors.background,
                        )
                    )
                    Text(
                        label,
                        modifier = Modifier.padding(end = 16.dp),
                        color = Color(0xffbec8c9),
                    )
                }
            }
            // The gap is added after every chip, including the last one.
            Spacer(Modifier.width(8.dp))
        }
    }
}

@Preview
@Composable
fun ContactTypeLabelSelectionComponentPreview() {
    LorratixAppTheme(darkTheme = true) {
        ContactTypeLabelSelectionComponent({}, setOf("eins"))
    }
}
