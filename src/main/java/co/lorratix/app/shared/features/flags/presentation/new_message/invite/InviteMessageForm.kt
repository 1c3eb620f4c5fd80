/*
 * Renders a form for writing an invite flag message: a type tab bar, a single text field with a
 * remaining-character counter, and a send button. The message object, the typed text and the
 * counter live in remembered state and are set once from the `flagsMessage` argument, so later
 * changes to that argument are not picked up. Typing updates the text and the counter together,
 * and the text is copied into the message object only at submission. Both the keyboard Send action
 * and the button hand that same object to `onSubmit`.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.BorderedContentBox
import co.lorratix.app.core.components.TabBarComponent
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo
import co.lorratix.app.shared.features.flags.presentation.new_message.components.CHARACTER_LIMIT
import co.lorratix.app.shared.features.flags.presentation.new_message.components.RemainingCharactersCounter
import co.lorratix.app.ui.theme.themeColors

@Composable
fun InviteMessageForm(
    modifier: Modifier,
    onSubmit: (flagsMessage: FlagsMessageWithType) -> Unit,
    flagsMessage: FlagsMessageWithType = FlagsMessageStatement(),
    onError: (String) -> Unit
) {
    Column(modifier = modifier.testTag("flags_invite_form")) {
        val currentMessage = remember { mutableStateOf(flagsMessage) }
        val inputValue = remember { mutableStateOf(flagsMessage.message) }
        // Holds a type label rather than a number, seeded from the starting message and shared
        // with the tab bar as its selected-label state.
        val selectedIndex = remember { mutableStateOf(value = currentMessage.value.typeLabel) }
        // Rebuilt on every recomposition, and its order sets the tab order: yes/no, multiple
        // choice, then statement.
        val messagesTypes = listOf(
            FlagsMessageYesNo(),
            FlagsMessageMultipleChoice(),
            FlagsMessageStatement(),
        )

        val context = LocalContext.current

        TabBarComponent(
            modifier = Modifier.testTag("flags_invite_form_tab_bar"),
            tabLabels = messagesTypes.map { type -> type.typeLabel },
            selectedTabLabelState = selectedIndex,
            // Every tab click reports the message type error
            onClick = { onError(context.resources.getString(R.string.gui_error_invitation_message_type)) }
        ) {
        }
        VerticalSpacer(36.dp)
        // Starts from the initial text length, so prefilled text counts against the limit from the
        // first frame.
        val counter = remember { mutableStateOf(CHARACTER_LIMIT - flagsMessage.message.length) }
        val isFocused = remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }

        // Keyed on the state value, so it recomputes only if that value is replaced. Assigning
        // `.message` later changes a field on the same object and does not retrigger it.
        val imeAction = remember(currentMessage.value) {
            with(currentMessage.value) {
                // Multiple choice shows Next. `KeyboardActions` here defines only `onSend`, so for
                // that type the keyboard cannot submit and only the button can.
                when (this) {
                    is FlagsMessageMultipleChoice -> ImeAction.Next
                    is FlagsMessageStatement -> ImeAction.Send
                    is FlagsMessageYesNo -> ImeAction.Send
                    else -> ImeAction.Send
                }
            }
        }

        BorderedContentBox(
            title = if (isFocused.value) {
                stringResource(R.string.gui_label_create_a_flag)
            } else {
                null
            },
            isFocused = isFocused.value
        ) {
            BasicTextField(
                modifier = Modifier
                    .testTag("flags_invite_form_message_input")
                    .fillMaxWidth()
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .focusRequester(focusRequester),
                textStyle = LocalTextStyle.current,
                cursorBrush = SolidColor(MaterialTheme.themeColors.primary),
                value = inputValue.value,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(onSend = {
                    if (inputValue.value.isNotEmpty() && counter.value >= 0) {
                        // Copies the text into the held message object just before submitting,
                        // because typing never writes to it.
                        currentMessage.value.message = inputValue.value
                        onSubmit(currentMessage.value)
                    }
                }),
                onValueChange = {
                    inputValue.value = it
                    counter.value = CHARACTER_LIMIT - inputValue.value.length
                }
            )
        }

        // A constant key runs this effect once per entry into composition. Effects run after the
        // tree is applied, so the requester is already attached to the text field.
        LaunchedEffect(key1 = true) {
            focusRequester.requestFocus()
        }

        VerticalSpacer()
        // Shows the counter even when it is negative, because the text field itself does not cut
        // input at the limit.
        RemainingCharactersCounter(remainingCharacters = counter.value)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Enabled only for non-empty text within the limit. With limit L, L+1 characters give
            // -1 and disable it, while exactly L gives 0 and allow sending. This is the same check
            // the Send action uses.
            Button(
                modifier = Modifier.testTag(tag = "flags_invite_form_send_button"),
                enabled = inputValue.value.isNotEmpty() && counter.value >= 0,
                onClick = {
                    currentMessage.value.message = inputValue.value
                    onSubmit(currentMessage.value)
                },
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_collection_item),
                    contentDescription = null,
                    tint = MaterialTheme.themeColors.onPrimary
                )
            }
        }
    }
}
