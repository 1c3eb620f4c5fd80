/*
 * Shows a full-width modal list of country codes and reports the tapped entry through onSelect,
 * while back press or an outside tap goes to onDismiss. Selecting a row does not close the dialog
 * by itself, so the caller must hide it.
 */
package co.lorratix.app.features.flags.presentation.onboarding.registration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun CountryPickerDialog(
    countryCodes: List<CountryCode>,
    onSelect: (CountryCode) -> Unit,
    onDismiss: () -> Unit
) {
    // Turning off the platform default width lets the Surface's fillMaxWidth span the whole window
    // rather than the narrower platform default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier
                .testTag("country_code_picker_dialog")
                .fillMaxWidth()
                .padding(24.dp),
            color = MaterialTheme.themeColors.background,
        ) {
            // Remembered so the scroll position survives recomposition while the dialog stays
            // open.
            val state = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .testTag("country_code_picker_dialog_lazy_column"),
                state = state
            ) {
                // Each CountryCode is its own key, so the list must not hold equal entries,
                // because lazy list keys must be unique. The remembered callback keeps one lambda
                // instance per row until onSelect or the item changes.
                items(countryCodes, key = { it }) { it: CountryCode ->
                    val callback = remember(onSelect, it) { { onSelect(it) } }
                    // The test tag embeds the entry's code so UI tests can find a specific row.
                    Row(
                        modifier = Modifier
                            .testTag("flags_registration_screen_country_code_picker_item_${it.code}")
                            .fillMaxWidth()
                            .padding(MaterialTheme.dimensions.listItemPadding)
                            .clickable(onClick = callback),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Only the label is visible; the code appears only in the test tag.
                        Text(it.label)
                    }
                }
            }
        }
    }
}
