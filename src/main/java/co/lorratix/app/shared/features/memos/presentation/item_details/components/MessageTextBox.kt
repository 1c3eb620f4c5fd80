package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import co.lorratix.app.ui.theme.themeColors

/**
 * The reply input. The value is hoisted: the box shows inputValue and reports every edit to
 * onValueChanged. Text is written in the surface colour on the light reply bar.
 */
@Composable
fun MessageTextBox(
    modifier: Modifier = Modifier,
    inputValue: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
) {
    BasicTextField(
        value = inputValue,
        onValueChange = onValueChanged,
        modifier = modifier,
        textStyle = TextStyle(
            color = MaterialTheme.themeColors.surface,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp
        ),
        cursorBrush = SolidColor(MaterialTheme.themeColors.surface),
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    )
}
