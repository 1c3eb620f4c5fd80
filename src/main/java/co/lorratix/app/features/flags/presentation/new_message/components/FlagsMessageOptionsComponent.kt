/*
 * A single editable answer-option row: a borderless text field sits inside a bordered box whose
 * title and border follow the field's focus. Typed text lives in local state and is passed out
 * through onChange. While the field is focused, a clear icon can empty it. While it is unfocused
 * and the option is committed, edit and delete icons either refocus the field or report the
 * option's index. The local text starts again from initialValue whenever the caller passes a
 * different one.
 */
package co.lorratix.app.features.flags.presentation.new_message.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.BorderedContentBox
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * The index only feeds test tags and the delete callback. When onChange is null, typing still
 * updates the local text but no clear icon appears. isCommitted picks the corner radius and
 * whether edit and delete icons appear while unfocused.
 */
@Composable
fun FlagsMessageResponseOptionInput(
    index: Int = 0,
    initialValue: String,
    onChange: ((String) -> Unit)? = null,
    onClick: () -> Unit = {},
    onDelete: (Int) -> Unit = {},
    isCommitted: Boolean = true,
    placeholder: String = "Answer Option"
) {

    // The outer row spans the full width, so the bordered box can take up the row's width.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The requester is remembered so the edit icon can move focus into this same field across
        // recompositions.
        val focusRequester = remember { FocusRequester() }
        // The field's focus callback sets this flag, and it drives the box title, the border and
        // which icons are shown.
        var isFocused by remember { mutableStateOf(false) }

        // The label title appears only while focused. Committed options get fixed 8.dp corners,
        // and uncommitted ones use the theme's rounded-box corner.
        BorderedContentBox(
            padding = 0.dp,
            title = if (isFocused) stringResource(R.string.gui_label_answer_option) else null,
            isFocused = isFocused,
            borderRadius = if (isCommitted) 8.dp else MaterialTheme.dimensions.roundedContentBoxCorner

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keyed on initialValue, so a new value from the caller replaces the local text,
                // while an unchanged one keeps the user's edits across recompositions.
                var value by remember(key1 = initialValue) { mutableStateOf(initialValue) }

                // Each keystroke updates local state before notifying the caller, so the field
                // shows input even when onChange is null. The indexed tag lets tests address each
                // option, e.g. index 2 gives "..._input_2". The Next key action re-sends the
                // current text, and the placeholder is drawn only while the text is empty.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        value = it
                        onChange?.invoke(it)
                    },
                    modifier = Modifier
                        .testTag("flags_new_message_form_response_option_input_$index")
                        .weight(1f)
                        .padding(vertical = 6.dp, horizontal = 12.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged(onFocusChanged = { isFocused = it.isFocused }),
                    textStyle = LocalTextStyle.current,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { onChange?.invoke(value) }),
                    cursorBrush = SolidColor(MaterialTheme.themeColors.primary),
                    decorationBox = { innerTextField ->
                        if (value.isEmpty()) Text(text = placeholder)
                        innerTextField()
                    }
                )

                // The clear icon and the edit/delete pair never show together, because focus
                // selects one branch.
                if (isFocused) {
                    // Inside this check onChange is known to be non-null, so the click handler can
                    // call it directly.
                    if (onChange !== null) {
                        HorizontalSpacer()
                        val focusManager = LocalFocusManager.current
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_input_clear),
                            contentDescription = stringResource(R.string.gui_label_clear),
                            modifier = Modifier
                                .testTag("flags_new_message_form_response_option_clear_button_$index")
                                .padding(end = 6.dp)
                                .clickable {
                                    // The text is emptied first, then focus is dropped, which
                                    // hides this icon, and finally the empty string is reported.
                                    value = ""
                                    focusManager.clearFocus()
                                    onChange(value)
                                },
                            tint = MaterialTheme.themeColors.onBackground
                        )
                    }
                } else {
                    // An uncommitted, unfocused option shows only its text field with no icons.
                    if (isCommitted) {
                        HorizontalSpacer()
                        // Tapping edit requests focus on the field, which sets isFocused and swaps
                        // these icons for the clear icon.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_input_edit),
                            contentDescription = stringResource(R.string.gui_label_edit),
                            modifier = Modifier
                                .testTag("flags_new_message_form_response_option_edit_button_$index")
                                .padding(end = 6.dp)
                                .clickable { focusRequester.requestFocus() },
                            tint = MaterialTheme.themeColors.onBackground
                        )

                        HorizontalSpacer()
                        // Delete only reports this row's index through onDelete.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_input_delete),
                            contentDescription = stringResource(R.string.gui_label_delete),
                            modifier = Modifier
                                .testTag("flags_new_message_form_response_option_delete_button_$index")
                                .padding(end = 6.dp)
                                .clickable { onDelete(index) },
                            tint = MaterialTheme.themeColors.onBackground
                        )
                    }
                }
            }
        }

    }
}
