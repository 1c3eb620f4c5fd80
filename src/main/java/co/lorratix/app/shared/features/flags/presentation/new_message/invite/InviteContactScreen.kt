/*
 * Builds the Compose screen for writing an invite message to one contact, showing a header with
 * the contact and number, a heading and an invite form. Form submissions and errors go to the view
 * model as events. The view model's eventFlow then drives the screen's own remembered state: a
 * phone-number picker, a no-registered-account dialog, or navigation to the contacts overview. The
 * view model's setup() is passed as the event handler's onReady, and cleanup() is handed to
 * ExitHandler, so the two bracket the screen's use of the model.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.BackButton
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.rememberAppState
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerData
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerType
import co.lorratix.app.shared.features.flags.presentation.components.FlagsPhoneNumberPicker
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.flags.presentation.new_message.NoRegisteredAccountDialog
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * The view model comes from Hilt by default, so a caller can pass its own instance in. The three
 * state holders below are changed only by the event handler and by the picker and dialog
 * callbacks.
 */
@Composable
fun InviteContactScreen(
    model: InviteContactsViewModel = hiltViewModel()
) {
    val appState = rememberAppState()
    ExitHandler {
        model.cleanup()
    }

    val navController = appState.navController

    val contactName = model.contactName

    // These use remember, not rememberSaveable, so picker and dialog visibility survive
    // recomposition but are reset if the screen leaves composition.
    val shouldShowPhoneNumberPicker = remember { mutableStateOf(false) }
    val phoneNumbersForDisambiguation = remember { mutableStateOf(listOf<AndroidPhoneNumber>()) }
    val shouldShowNoRegisteredAccountDialog = remember { mutableStateOf(false) }

    val eventFlow = model.eventFlow
    UIEventHandler(eventFlow, onReady = { model.setup() }){ event ->
        when (event) {
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector -> {
                // The numbers are stored before the flag is raised, so the picker is built from
                // this event's list rather than from a previous one.
                phoneNumbersForDisambiguation.value = event.phoneNumbers
                shouldShowPhoneNumberPicker.value = true
            }
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowNoRegisteredAccountDialog -> {
                shouldShowNoRegisteredAccountDialog.value = true
            }
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowFlagsContactScreen -> {
                // The invite screen is popped before navigating, so the contacts overview replaces
                // it instead of stacking on top of it.
                navController.popBackStack()
                navController.navigate(Screen.FlagsContactsOverviewScreen.route)
            }
        }
    }

    if (shouldShowPhoneNumberPicker.value) {
        // Each candidate number is tagged through flagsSupport. For example, with two numbers
        // where only the first is supported, the picker gets NEW_MESSAGE for the first and INVITE
        // for the second.
        val phoneNumbers =
            phoneNumbersForDisambiguation.value.map { phoneNumber ->
                val type = if (model.flagsSupport(phoneNumber.number)) FlagPhoneNumberPickerType.NEW_MESSAGE
                else FlagPhoneNumberPickerType.INVITE

                FlagPhoneNumberPickerData(
                    phoneNumber, type
                )
            }

        // Closing the picker both hides it and sends DiscardMessage to the view model. The click
        // parameters are factories: each takes a phone number and returns the action to run.
        FlagsPhoneNumberPicker(
            onClose = {
                shouldShowPhoneNumberPicker.value = false
                model.onEvent(NewFlagsMessageEvent.DiscardMessage)
            },
            phoneNumbers = phoneNumbers,
            onClickNewMessage = { {} },
            onClickInvite = { phoneNumber ->
                {
                    // PhoneNumberSelected is sent first, and only then is the picker hidden.
                    model.onEvent(
                        NewFlagsMessageEvent.PhoneNumberSelected(phoneNumber)
                    )
                    shouldShowPhoneNumberPicker.value = false
                }
            }
        )
    }

    // onConfirm navigates to the registration screen, and only onDismiss clears the flag that
    // shows this dialog.
    if (shouldShowNoRegisteredAccountDialog.value) {
        NoRegisteredAccountDialog(
            onConfirm = {
                navController.navigate(Screen.FlagsRegistrationScreen.route)
            },
            onDismiss = {
                shouldShowNoRegisteredAccountDialog.value = false
            }
        )
    }

    ScreenScaffold(
        modifier = Modifier.testTag("flags_invite_screen"),
        appState = appState
    ) { paddingValues, _ ->

        val localKeyboardController = LocalSoftwareKeyboardController.current
        // This interaction source is paired with indication = null, so tapping empty space on the
        // page hides the soft keyboard without drawing a ripple.
        val clickSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = clickSource,
                    indication = null,
                    onClick = {
                        localKeyboardController?.hide()
                    }
                )
                .fillMaxSize()
        ) {
            FlagMessageHeader(appState.navController, contactName, model.phoneNumber)
            VerticalSpacer()
            // The heading shows the current screen's name resource, or app_name when the screen
            // has none.
            SectionHeadingRow(
                text = stringResource(id = appState.screen.name ?: R.string.app_name),
                modifier = Modifier.padding(MaterialTheme.dimensions.pageTitlePadding)
            ) {}
            VerticalSpacer()
            // The scaffold's paddingValues are applied only to the form column, not to the header
            // and heading above it.
            Column(modifier = Modifier.padding(paddingValues)) {
                // The form's submitted value and its errors are wrapped as SendMessage and
                // ErrorOccurred events for the view model.
                InviteMessageForm(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.dimensions.detailViewPadding)
                        .testTag("flags_invite_form"),
                    onSubmit = {
                        model.onEvent(
                            NewFlagsMessageEvent.SendMessage(it)
                        )
                    },
                    onError = {
                        model.onEvent(
                            NewFlagsMessageEvent.ErrorOccurred(
                                it
                            )
                        )
                    }
                )
            }
        }
    }
}


/**
 * FlagMessageHeader shows a back button beside two single-line texts. A name or number that is
 * null or empty is replaced by fixed fallback text, so "" and null look the same.
 */
@Composable
fun FlagMessageHeader(
    navController: NavController,
    contactName: String?,
    phoneNumber: String?,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.surface)
            .height(MaterialTheme.dimensions.mainMenuHeight)
    ) {
        BackButton(controller = navController)
        HorizontalSpacer()
        // weight(1f) gives this column the width left over after the back button, so long names
        // and numbers are cut off with an ellipsis instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = MaterialTheme.dimensions.detailViewPadding)
        ) {
            Text(
                text = if (contactName.isNullOrEmpty()) {
                    "No contact selected"
                } else contactName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = if (phoneNumber.isNullOrEmpty()) {
                    "No phone number selected"
                } else phoneNumber,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * The preview covers a full header, a null number, an empty number, both values empty, and a null
 * name with an empty number.
 */
@Preview
@Composable
fun FlagMessageHeaderPreview() {
    Column {
        FlagMessageHeader(rememberNavController(), "John Doe", "+1 555 555 5555")
        VerticalSpacer()
        FlagMessageHeader(rememberNavController(), "John Doe", null)
        VerticalSpacer()
        FlagMessageHeader(rememberNavController(), "John Doe", "")
        VerticalSpacer()
        FlagMessageHeader(rememberNavController(), "", "")
        VerticalSpacer()
        FlagMessageHeader(rememberNavController(), null, "")
    }
}
