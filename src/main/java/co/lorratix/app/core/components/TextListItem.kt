/*
 * Draws a full-width row that shows a label and, optionally, trailing content pushed to the right
 * edge. Tapping anywhere on the row hands the row's key back to the caller through onClick.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TextListItem(
    modifier: Modifier = Modifier,
    label: String,
    key: String? = null,
    onClick: ((String?) -> Unit)? = null,
    rightContent: @Composable (() -> Unit)? = null
) {
    // The row is clickable whether or not onClick is set. When onClick is null, a tap does
    // nothing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The key is passed through unchanged, so the handler receives null when no key
                // was given.
                onClick?.invoke(key)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16.dp padding sits inside the clickable row, so the padded margin is part of the tap
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(label)
            if (rightContent != null) {
                // A weight of 1f makes the spacer take the leftover width, which pushes
                // rightContent to the end. Without rightContent, the label stays at the start.
                HorizontalSpacer(Modifier.weight(1f))
                rightContent()
            }
        }
    }
}
