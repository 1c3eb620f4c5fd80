/*
 * Renders one settings entry, choosing its layout from the shape of the SettingsItem: a divider,
 * an on/off toggle, a dropdown of options, or a plain clickable text row. Toggle and dropdown
 * changes go to the caller through onChange as a key and new value pair. The text row takes its
 * click action from the item itself. The dropdown keeps its own open or closed state.
 */
package co.lorratix.app.features.settings.presentation.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.TextListItem
import co.lorratix.app.core.components.ToggleSwitchListItem
import co.lorratix.app.features.settings.domain.model.SettingsItem
import co.lorratix.app.features.settings.domain.model.settingsDivider
import co.lorratix.app.ui.theme.dimensions

@Composable
fun SettingsItemComponent(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    onChange: ((key: String, newValue: Any) -> Unit)? = null
) {
    // The caller's modifier goes to the chosen child rather than to this outer Row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Branches are tested in order, so an item with a Boolean value and a non-null options
        // list gets the toggle, not the dropdown.
        when {
            // This is an equals check against settingsDivider, so the result depends on how
            // SettingsItem defines equality.
            item == settingsDivider -> {
                Divider(
                    modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.detailViewPadding)
                )
            }
            item.value is Boolean -> {
                // The toggle's key is force-unwrapped, so a null key here throws when the switch
                // changes.
                ToggleSwitchListItem(
                    modifier = modifier,
                    label = item.title,
                    key = item.key,
                    checked = item.value as Boolean,
                    onCheckedChange = { key, value ->
                        onChange?.invoke(key!!, value)
                    }
                )
            }
            item.options != null -> {
                // The open flag is remembered for this position in the composition and starts
                // closed.
                var expanded by remember { mutableStateOf(false) }

                Row(
                    modifier = modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(item.title)
                    HorizontalSpacer()

                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        TextButton(
                            onClick = { expanded = !expanded }
                        ) {
                            Text("${item.value}")
                        }

                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // Each option is reported as its string form, so an option 2 reaches
                            // onChange as "2", not as a number. item.key must be non-null, or the
                            // click throws.
                            item.options.forEach { option ->
                                DropdownMenuItem(
                                    onClick = {
                                        onChange?.invoke(item.key!!, "$option")
                                        expanded = false
                                    }
                                ) {
                                    Text("$option")
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other item is a plain text row that uses item.onClick; onChange is never
                // called for it.
                TextListItem(
                    modifier = modifier,
                    label = item.title,
                    onClick = item.onClick,
                    rightContent = item.trailingContent
                )
            }
        }

    }
}
