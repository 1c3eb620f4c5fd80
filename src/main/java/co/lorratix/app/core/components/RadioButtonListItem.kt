package co.lorratix.app.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A row with a RadioButton and some content. [label] is used as label of the radio button.
 * @param key is passed to [onClick] when the row or the radio button is clicked.
 * @param onClick is called when the row or the radio button is clicked.
 * @param content composable content that is shown below the label if it is not null.
 */
@Composable
fun RadioButtonListItem(
    modifier: Modifier = Modifier,
    label: String,
    key: String? = null,
    selected: Boolean,
    onClick: ((key: String?) -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Padding comes before clickable, so taps on the 16dp margin are ignored.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable {
                onClick?.invoke(key)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Row and button pass the same key to the same callback, so either tap reports one
        // selection; a null onClick makes both do nothing.
        RadioButton(
            selected = selected,
            onClick = {
                onClick?.invoke(key)
            },
        )
        HorizontalSpacer()
        // Only with content are label and content stacked in a column; otherwise the label sits
        // beside the button.
        if (content != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = label)
                HorizontalSpacer()
                content()
            }
        } else {
            Text(text = label)
        }
    }
}
