/*
 * Runs the screen for writing a flags message to one contact, backed by NewFlagsMessageViewModel.
 * The view model's setup starts once UIEventHandler is ready, and its events set local state: a
 * list of phone numbers to choose from, whether the number picker shows, and whether the
 * no-account dialog shows. User actions go back to the view model as NewFlagsMessageEvent values:
 * picking a number, discarding, or sending the form's content. The header shows the contact name
 * and number, with fallback text when either is missing, and the form appears only once the view
 * model has a draft.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.BackButton
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerData
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerType
import co.lorratix.app.shared.features.flags.presentation.components.FlagsPhoneNumberPicker
import co.lorratix.app.shared.features.flags.presentation.new_message.components.NewFlagsMessageForm
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun NewFlagsMessageScreen(
    state: AppState = LocalAppState.current,
    model: NewFlagsMessageViewModel = hiltViewModel()
) {
    // Hands the view model's cleanup to ExitHandler, which pairs with the setup call made from
    // UIEventHandler's onReady below.
    ExitHandler { model.cleanup() }

    // Read once per composition for the header text. The back handler re-reads model.contactName
    // when clicked, so it sees the value at tap time.
    val contactName = model.contactName
    val navController = state.navController

    // These flags live only while this composable stays in composition. They use remember rather
    // than rememberSaveable, so a configuration change resets them to their initial values.
    var shouldShowPhoneNumberPicker by remember { mutableStateOf(false) }
    var phoneNumbersForDisambiguation by remember { mutableStateOf(listOf<AndroidPhoneNumber>()) }
    var shouldShowNoRegisteredAccountDialog by remember { mutableStateOf(false) }

    // setup is started from onReady, so the view model only runs it once this handler is
    // collecting events.
    UIEventHandler(eventFlow = model.eventFlow, onReady = { model.setup() }) { event ->
        when (event) {
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowFlagsContactScreen -> {
                // Pops this screen before navigating so the contacts overview replaces it instead
                // of stacking on top. The routeBackTo argument carries this screen's route.
                navController.popBackStack()
                // The contact name goes through Uri.encode because characters such as spaces or
                // '&' would otherwise break the query string. For example, "A&B" becomes "A%26B".
                navController.navigate(Screen.FlagsContactsOverviewScreen.route + "?contactName=${Uri.encode(event.contactName)}&isAssistantControlled=${event.isAssistantControlled}&routeBackTo=${Screen.NewFlagsMessageScreen.route}")
            }

            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector -> {
                // The list is set before the flag so the picker's first visible composition
                // already has the numbers.
                phoneNumbersForDisambiguation = event.phoneNumbers
                shouldShowPhoneNumberPicker = true
            }

            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowNoRegisteredAccountDialog -> {
                shouldShowNoRegisteredAccountDialog = true
            }
        }
    }

    // Always called, but it emits nothing unless shouldShowPhoneNumberPicker is true.
    ShowContactPicker(
        shouldShowPhoneNumberPicker = shouldShowPhoneNumberPicker,
        phoneNumbersForDisambiguation = phoneNumbersForDisambiguation,
        hasFlagSupport = { model.flagsSupport(it.number) },
        onClose = {
            shouldShowPhoneNumberPicker = false
            model.onEvent(NewFlagsMessageEvent.DiscardMessage)
        },
        onNumberSelected = {
            model.onEvent(NewFlagsMessageEvent.PhoneNumberSelected(it))
            shouldShowPhoneNumberPicker = false
        },
        onInviteClick = {
            state.navController.navigate(Screen.InviteContactScreen.route + "?recipientPhoneNumber=${it.number}&recipientContactUri=${model.contactUri}")
        },
    )

    // Both dialog buttons end with onDismiss, which clears this flag and removes the dialog.
    if (shouldShowNoRegisteredAccountDialog) {
        NoRegisteredAccountDialog(
            onConfirm = {
                navController.navigate(Screen.FlagsRegistrationScreen.route)
            },
            onDismiss = {
                shouldShowNoRegisteredAccountDialog = false
            }
        )
    }

    // The test tag lets UI tests find this screen.
    ScreenScaffold(
        modifier = Modifier.testTag("flags_new_message_screen"),
        appState = state
    ) { paddingValues, _ ->
        val keyboardController = LocalSoftwareKeyboardController.current

        // Tapping anywhere outside the inputs hides the keyboard
        Column(
            modifier = Modifier
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        keyboardController?.hide()
                    })
                .fillMaxSize()
        ) {
            // With no contact name, back only pops the screen. Otherwise the view model discards
            // the message.
            FlagMessageHeader(contactName = contactName, phoneNumber = model.phoneNumber) {
                // With no contact name there is no draft to discard, so back just leaves the
                // screen.
                if (model.contactName.isNullOrEmpty()) {
                    navController.popBackStack()
                } else {
                    model.onEvent(NewFlagsMessageEvent.DiscardMessage)
                }
            }

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                VerticalSpacer()
                // Uses the current screen's name resource as the heading and falls back to
                // app_name when name is null.
                SectionHeadingRow(
                    text = stringResource(id = state.screen.name ?: R.string.app_name),
                    modifier = Modifier.padding(MaterialTheme.dimensions.pageTitlePadding)
                ) {}
                VerticalSpacer()

                // The scaffold's padding is applied only to this inner column, below the header
                // and title.
                Column(modifier = Modifier.padding(paddingValues)) {
                    val messageDraftContent = model.messageDraftContent

                    // Until the view model has a draft, nothing is shown under the heading.
                    if (messageDraftContent != null) {
                        NewFlagsMessageForm(
                            modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.detailViewPadding),
                            onSubmit = {
                                model.onEvent(NewFlagsMessageEvent.SendMessage(it))
                            },
                            flagsMessage = messageDraftContent
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ShowContactPicker(
    shouldShowPhoneNumberPicker: Boolean,
    phoneNumbersForDisambiguation: List<AndroidPhoneNumber>,
    hasFlagSupport: (AndroidPhoneNumber) -> Boolean,
    onClose: () -> Unit,
    onNumberSelected: (AndroidPhoneNumber) -> Unit,
    onInviteClick: (AndroidPhoneNumber) -> Unit
) {
    // When false, nothing is emitted and no picker data is built.
    if (shouldShowPhoneNumberPicker) {
        // The picker takes a factory that builds the click handler for each phone number
        val onClickNewMessage = remember(onNumberSelected) {
            { phoneNumber: AndroidPhoneNumber -> { onNumberSelected(phoneNumber) } }
        }
        // Keyed on the callback, so the factory is rebuilt only when a different onInviteClick
        // lambda is passed in.
        val onClickInvite = remember(onInviteClick) {
            { phoneNumber: AndroidPhoneNumber -> { onInviteClick(phoneNumber) } }
        }
        FlagsPhoneNumberPicker(
            onClose = onClose,
            phoneNumbers = phoneNumbersForDisambiguation.map {
                // Each number becomes a NEW_MESSAGE entry if hasFlagSupport accepts it, and an
                // INVITE entry otherwise. For example, two numbers where only the first is
                // supported give one new-message row and one invite row. hasFlagSupport runs once
                // per number on every recomposition while the picker is shown.
                FlagPhoneNumberPickerData(
                    androidPhoneNumber = it,
                    type = if (hasFlagSupport(it)) FlagPhoneNumberPickerType.NEW_MESSAGE else FlagPhoneNumberPickerType.INVITE
                )
            },
            onClickNewMessage = onClickNewMessage,
            onClickInvite = onClickInvite
        )
    }
}

@Composable
fun FlagMessageHeader(
    contactName: String?,
    phoneNumber: String?,
    onBackButtonClicked: () -> Unit
) {
    // A fixed-height bar whose height comes from mainMenuHeight, on the surface colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.surface)
            .height(MaterialTheme.dimensions.mainMenuHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BackButton(onBackButtonClicked)
        HorizontalSpacer()
        // weight(1f) gives the text column the width left after the back button. Long values are
        // cut to one line with an ellipsis.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = MaterialTheme.dimensions.detailViewPadding)
        ) {
            // Null and empty strings both show the fallback text.
            Text(
                text = if (contactName.isNullOrEmpty()) "No contact selected" else contactName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = if (phoneNumber.isNullOrEmpty()) "No phone number selected" else phoneNumber,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

@Composable
fun NoRegisteredAccountDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside the dialog or pressing back calls onDismissRequest, which is onDismiss, so
    // the dialog closes without navigating.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                content = {
                    Text(text = "I need an account")
                }
            )
        },
        modifier = Modifier.testTag("flags_new_message_screen_no_account_dialog"),
        dismissButton = {
            TextButton(
                onClick = {
                    onDismiss()
                },
                content = {
                    Text(text = "Thanks, no")
                }
            )
        },
        title = {
            Text(text = "No account")
        },
        text = {
            Text(text = "You need an account to send flags messages.")
        }
    )
}

/**
 * Shows header variants with the number or name as null or empty. Null and empty give the same
 * fallback text.
 */
@Preview
@Composable
fun FlagMessageHeaderPreview() {
    Column {
        FlagMessageHeader(contactName = "John Doe", phoneNumber = "+1 555 555 5555") {}
        VerticalSpacer()
        FlagMessageHeader(contactName = "John Doe", phoneNumber = null) {}
        VerticalSpacer()
        FlagMessageHeader(contactName = "John Doe", phoneNumber = "") {}
        VerticalSpacer()
        FlagMessageHeader(contactName = "", phoneNumber = "") {}
        VerticalSpacer()
        FlagMessageHeader(contactName = null, phoneNumber = "") {}
    }
}
