/*
 * Renders a reply input row: a message text box that fills the spare width, an optional delete
 * icon over its end while unfocused, and a send icon only while the box has focus. Focus is
 * tracked locally from the text box's focus events and also passed to the caller, so the icons
 * switch as focus moves. The caller owns the text through inputValue and onValueChanged. Sending
 * hands the text to onTriggerAction and then asks the caller to clear it.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.dimensions

/**
 * The caller's modifier is chained onto the text box after its padding and focus handler, not onto
 * the outer row.
 */
@Composable
fun MessageReplyToolsView(
    modifier: Modifier = Modifier,
    inputValue: TextFieldValue,
    onTriggerAction: (String) -> Unit,
    showDeleteIcon: Boolean = false,
    onDeleteAction: (() -> Unit)? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onValueChanged: (TextFieldValue) -> Unit
) {

    // Starts false, so on first composition no send icon appears and the delete icon shows if
    // requested.
    val isFocused = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .heightIn(min = if (showDeleteIcon) 56.dp else 62.dp)
            .background(MaterialTheme.colors.onPrimary)
            .padding(start = 37.dp, end = MaterialTheme.dimensions.smallPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.CenterEnd) {
            MessageTextBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = MaterialTheme.dimensions.smallPadding)
                    .padding(vertical = MaterialTheme.dimensions.xSmallPadding)
                    .onFocusChanged {
                        isFocused.value = it.isFocused
                        onFocusChanged?.invoke(it.isFocused)
                    }
                    .then(modifier),
                inputValue = inputValue,
                onValueChanged = onValueChanged
            )

            // Hidden while focused, so the delete and send icons never appear together.
            if (!isFocused.value && showDeleteIcon) {
                Image(
                    painter = painterResource(id = R.drawable.ic_delete_answer),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onDeleteAction?.invoke() }
                        .padding(end = MaterialTheme.dimensions.mediumPadding)
                )
            }
        }

        if (isFocused.value) {
            // Whitespace-only text such as "  " counts as empty, so the disabled icon shows and
            // clicks are ignored.
            val isEnabled = inputValue.text.isNotBlank()
            val sendIconId = if (isEnabled) R.drawable.ic_send_message else R.drawable.ic_send_message_disabled

            Image(
                painter = painterResource(id = sendIconId),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.xxSmallPadding)
                    .clickable(enabled = isEnabled) {
                        onTriggerAction(inputValue.text)
                        // The field empties only if the caller stores this empty value and passes
                        // it back as inputValue.
                        onValueChanged(TextFieldValue(""))
                    }
            )
        }
    }
}
