/*
 * Builds a Compose form for writing a flags message, picking its type from a tab bar and handing
 * the finished message to an `onSubmit` callback. The form keeps several remembered values: the
 * typed message object, the raw input text, the selected tab label, a remaining-character count
 * and the focus flag. Switching tabs replaces the message object with a fresh instance of the
 * chosen type and carries the typed text over. Submitting, from either the keyboard Send action or
 * the send button, first copies the input text into the message object. Two previews render the
 * form from an initial text or an initial typed message.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.BorderedContentBox
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.components.TabBarComponent
import co.lorratix.app.features.flags.presentation.new_message.compose_preview_providers.InitialValuePreviewProvider
import co.lorratix.app.shared.core.components.buttons.PrimaryTextButton
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo
import co.lorratix.app.shared.features.flags.presentation.new_message.compose_preview_providers.MessageTypePreviewProvider
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun NewFlagsMessageForm(
    modifier: Modifier = Modifier,
    onSubmit: (message: FlagsMessageWithType) -> Unit,
    flagsMessage: FlagsMessageWithType = FlagsMessageStatement(),
    requestFocusByDefault: Boolean = false
) {

    // `remember` has no keys here, so this and the next two values are seeded from `flagsMessage`
    // only on first composition. A later change to the `flagsMessage` argument does not reset the
    // form.
    val currentMessage = remember {
        mutableStateOf(flagsMessage)
    }

    val inputValue = remember {
        mutableStateOf(flagsMessage.message)
    }

    val typeLabel = remember {
        mutableStateOf(currentMessage.value.typeLabel)
    }

    // This list is rebuilt on every recomposition. A tab click therefore assigns a new default
    // instance, so answers edited under the previous type are dropped and only the text is kept.
    val messageTypes = listOf(
        FlagsMessageYesNo(),
        FlagsMessageMultipleChoice(),
        FlagsMessageStatement()
    )

    // The tab labels come from the same list that the click handler searches, so any label the tab
    // bar reports back has a match.
    val tabLabels = messageTypes.map { it.typeLabel }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.testTag(tag = "flags_new_message_form")
    ) {
        // The click handler assigns the new type first and then writes the current text into it.
        // Without the second step, switching tabs would lose what was typed.
        TabBarComponent(
            modifier = Modifier.testTag(tag = "flags_new_message_form_tab_bar"),
            tabLabels = tabLabels,
            selectedTabLabelState = typeLabel,
            onClick = { selectedTypeLabel ->
                val type = messageTypes.first { it.typeLabel == selectedTypeLabel }
                currentMessage.value = type
                currentMessage.value.message = inputValue.value
                typeLabel.value = selectedTypeLabel
            }
        ) { }

        VerticalSpacer(height = 36.dp)

        // Counts down from `CHARACTER_LIMIT` by the initial text length. It is updated only in
        // `onValueChange`, and it can go negative because input is never truncated.
        val remainingCharacters = remember {
            mutableStateOf(CHARACTER_LIMIT - flagsMessage.message.length)
        }

        val isFocused = remember {
            mutableStateOf(false)
        }
        val requester = remember {
            FocusRequester()
        }

        // Keyed on the current message, so it is recomputed when the type changes. Multiple choice
        // gets Next, because options still follow. Other types get Send, which is the only
        // keyboard action wired to submit.
        val imeAction = remember(currentMessage.value) {
            when (currentMessage.value) {
                is FlagsMessageMultipleChoice -> ImeAction.Next
                else -> ImeAction.Send
            }
        }

        // The title is shown only while the field has focus.
        BorderedContentBox(
            title = if (isFocused.value) stringResource(id = R.string.gui_label_create_a_flag) else null,
            isFocused = isFocused.value
        ) {

            BasicTextField(
                value = inputValue.value,
                onValueChange = {
                    inputValue.value = it
                    remainingCharacters.value =
                        CHARACTER_LIMIT - inputValue.value.length
                },
                modifier = Modifier
                    .testTag(tag = "flags_new_message_form_message_input")
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        isFocused.value = focusState.isFocused
                    }
                    .focusRequester(requester),
                textStyle = LocalTextStyle.current,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = imeAction),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (inputValue.value.isNotEmpty() && remainingCharacters.value >= 0) {
                            // Applies the same guard as the send button, so an empty or over-limit
                            // text is never submitted from the keyboard.
                            currentMessage.value.message = inputValue.value
                            onSubmit(currentMessage.value)
                        }
                    }
                ),
                cursorBrush = SolidColor(MaterialTheme.themeColors.primary)

            )

        }

        // The constant key makes this run once when the form enters composition. Effects run after
        // composition, so `requester` is already attached to the text field when focus is
        // requested.
        LaunchedEffect(true) {
            if (requestFocusByDefault) {
                requester.requestFocus()
            }
        }
        RemainingCharactersCounter(remainingCharacters = remainingCharacters.value)

        VerticalSpacer()
        // Yes/no messages show fixed answers, multiple-choice messages show an editor, and
        // statements show nothing below the field.
        when (val message = currentMessage.value) {
            is FlagsMessageYesNo -> FlagsMessagePredefinedOptionsDisplay(message.answers)

            is FlagsMessageMultipleChoice -> {
                // Each edit replaces the current message with a copy holding the new answers.
                // Because the state object changes, `imeAction` and this branch recompose.
                FlagsMessageVariableOptionsEditor(
                    options = message.answers.toList(),
                    onChange = {
                        currentMessage.value =
                            message.copy(
                                answers = it
                            )
                    }
                )
            }

            else -> {}
        }

        VerticalSpacer()

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // The button is enabled only for non-empty text within the limit. For example, if the
            // text length equals `CHARACTER_LIMIT`, the count is 0 and sending is still allowed.
            val isEnabled =
                inputValue.value.isNotEmpty() && remainingCharacters.value >= 0

            PrimaryTextButton(
                modifier = Modifier.testTag(tag = "flags_new_message_form_send_button"),
                text = stringResource(id = R.string.gui_btn_send),
                enabled = isEnabled
            ) {
                // The text lives in separate state until now, so it is copied into the message
                // just before handing the message to `onSubmit`.
                currentMessage.value.message = inputValue.value
                onSubmit(currentMessage.value)
            }
        }

    }


}

/**
 * Renders the form as a statement prefilled with each text from `InitialValuePreviewProvider`,
 * with a no-op submit.
 */
@Preview
@Composable
fun NewFlagsMessageFormPreview(@PreviewParameter(provider = InitialValuePreviewProvider::class) initialValue: String) {
    LorratixAppTheme(darkTheme = true) {

        Box(
            modifier = Modifier
                .background(color = MaterialTheme.themeColors.background)
                .padding(MaterialTheme.dimensions.detailViewPadding),
            contentAlignment = Alignment.TopStart
        ) {

            NewFlagsMessageForm(
                modifier = Modifier.defaultMinSize(minWidth = 300.dp),
                onSubmit = { _ -> },
                flagsMessage = FlagsMessageStatement(initialValue),
                requestFocusByDefault = false
            )
        }
    }
}

/**
 * Renders the form once for each typed message from `MessageTypePreviewProvider`, so every type's
 * tab and options area can be checked.
 */
@Preview
@Composable
fun NewFlagsMessageFormWithTypePreview(@PreviewParameter(provider = MessageTypePreviewProvider::class) initialMessage: FlagsMessageWithType) {
    LorratixAppTheme(darkTheme = true) {

        Box(
            modifier = Modifier
                .background(color = MaterialTheme.themeColors.background)
                .padding(MaterialTheme.dimensions.detailViewPadding),
            contentAlignment = Alignment.TopStart
        ) {

            NewFlagsMessageForm(
                modifier = Modifier.defaultMinSize(minWidth = 300.dp),
                onSubmit = { _ -> },
                flagsMessage = initialMessage,
                requestFocusByDefault = false
            )
        }
    }
}
