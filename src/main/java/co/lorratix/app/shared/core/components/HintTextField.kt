/*
 * Stacks a single-line BasicTextField and an optional hint Text in one Box. The text, its changes
 * and focus all go back to the caller; the field draws the text in onBackground with a
 * primary-colored cursor, and the hint uses the same body1 style in a light grey, so it lines up
 * with typed text.
 */
package co.lorratix.app.shared.core.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import co.lorratix.app.ui.theme.themeColors

/**
 * A single-line text field that shows hint over itself while isHintVisible; the caller decides
 * when the hint shows, usually from the focus reported to onFocusChanged.
 */
@Composable
fun HintTextField(
    modifier: Modifier = Modifier,
    text: String,
    hint: String,
    isHintVisible: Boolean,
    onTextChange: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Box places both children at its top start, so the hint sits where the first character would
    // be.
    Box(modifier = modifier) {
        BasicTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged(onFocusChanged),
            singleLine = true,
            textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.themeColors.onBackground),
            cursorBrush = SolidColor(MaterialTheme.themeColors.primary),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
        // The field does not compare this flag with text, so a hint shown over entered text
        // overlaps it.
        if (isHintVisible) {
            Text(
                text = hint,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.themeColors.textColorLightGrey,
            )
        }
    }
}
