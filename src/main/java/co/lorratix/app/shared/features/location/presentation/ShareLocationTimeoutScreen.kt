/*
 * Shows the screen where the user either picks how long to share their location with a contact or
 * sends that contact a request for their location, depending on isDataSharingRequest from
 * NewFlagsMessageViewModel. ShareLocationTimeoutScreen hooks into the view model's lifecycle and
 * turns its one-off UI events into local flags that show a phone number picker or a
 * no-registered-account dialog. When the assistant drives the screen, it also sends the
 * ask-for-duration or ask-to-request event once a contact name is known.
 * ShareLocationTimeoutScreenContent draws the options, the contact row and the buttons. Its submit
 * lambda either hands a RequestLocation data message to onSubmit or navigates to
 * ShareLocationScreen with the chosen timeout value and the view model's contact URI and phone
 * number, and the assistant reaches that same submit through the callbacks it registers.
 */
package co.lorratix.app.shared.features.location.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.SectionHeadingRow
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent.NavigateAway
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.components.RouteParamsChangeWatcher
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerData
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerType
import co.lorratix.app.shared.features.flags.presentation.components.FlagsPhoneNumberPicker
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowFlagsContactScreen
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowNoRegisteredAccountDialog
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector
import co.lorratix.app.shared.features.flags.presentation.new_message.NoRegisteredAccountDialog
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import java.util.Locale

/**
 * Stateful entry point that takes the view model from Hilt and the app state from LocalAppState by
 * default. It keeps three pieces of remembered UI state that only the view model's events switch
 * on; they survive recomposition but are lost when the screen leaves the composition.
 */
@Composable
fun ShareLocationTimeoutScreen(
    model: NewFlagsMessageViewModel = hiltViewModel(),
    state: AppState = LocalAppState.current,
) {
    // Registers model.cleanup with ExitHandler, while setup runs from UIEventHandler's onReady
    // below, so the two calls bracket the model's work for this screen.
    ExitHandler { model.cleanup() }

    // Read once per composition and used both as a LaunchedEffect key and as the name passed to
    // the content.
    val contactName = model.contactName
    val shouldShowPhoneNumberPicker = remember { mutableStateOf(false) }
    // Holds the candidate numbers from the latest ShowPhoneNumberSelector event; it starts empty
    // and each new event replaces the list rather than appending to it.
    val phoneNumbersForDisambiguation = remember { mutableStateOf(listOf<AndroidPhoneNumber>()) }
    val shouldShowNoRegisteredAccountDialog = remember { mutableStateOf(false) }

    UIEventHandler(
        eventFlow = model.eventFlow,
        onReady = { model.setup() },
        supplemental = { event ->
            when (event) {
                is ShowFlagsContactScreen -> {
                    // The contacts screen opens only when the view model has no contact yet; if a
                    // contact is already set, this event does nothing here.
                    if (model.contact == null) {
                        // Builds the contacts overview route so that screen can come back here:
                        // routeBackTo names this screen, isDataSharing carries the request type's
                        // value, and title and icon pass raw resource IDs as Ints.
                        NavigateAway(
                            "${Screen.FlagsContactsOverviewScreen.route}?routeBackTo=" +
                                    "${Screen.ShareLocationTimeoutScreen.route}&isDataSharing" +
                                    "=${model.isDataSharingRequestType().value}&isAssistantControlled" +
                                    "=${model.isAssistantControlled}&isAssistantControlled" +
                                    "=${model.isAssistantControlled}&title" +
                                    "=${R.string.gui_screen_share_location}&icon=" +
                                    R.drawable.ic_tile_shared_location,
                            shouldPopBackStack = true,
                        ).let(model::onEvent)
                    }
                }

                is ShowPhoneNumberSelector -> {
                    // Both state writes happen before the next recomposition, which then composes
                    // the picker over these numbers.
                    phoneNumbersForDisambiguation.value = event.phoneNumbers
                    shouldShowPhoneNumberPicker.value = true
                }

                is ShowNoRegisteredAccountDialog -> {
                    shouldShowNoRegisteredAccountDialog.value = true
                }
            }
        },
    )

    // The picker stays composed while this flag is true, and each way out of it clears the flag
    // first so the picker does not reappear on the next recomposition.
    if (shouldShowPhoneNumberPicker.value) {
        // Closing without a choice hides the picker and tells the view model to discard the
        // message; the trailing Unit fixes the lambda's return type whatever onEvent returns.
        val onClose = {
            shouldShowPhoneNumberPicker.value = false
            NewFlagsMessageEvent.DiscardMessage.let(model::onEvent)
            Unit
        }
        // Curried so the picker can build one click handler per number: calling it with a number
        // returns the () -> Unit that hides the picker and reports that number as selected.
        val onClickShareLocation: (AndroidPhoneNumber) -> () -> Unit = { phoneNumber ->
            {
                shouldShowPhoneNumberPicker.value = false
                NewFlagsMessageEvent.PhoneNumberSelected(phoneNumber).let(model::onEvent)
            }
        }
        // Every candidate is tagged SHARING_LOCATION; an empty list still shows the picker, just
        // with no rows.
        val pickerData = phoneNumbersForDisambiguation.value.map {
            FlagPhoneNumberPickerData(
                androidPhoneNumber = it,
                type = FlagPhoneNumberPickerType.SHARING_LOCATION,
            )
        }
        FlagsPhoneNumberPicker(
            onClose = onClose,
            phoneNumbers = pickerData,
            onClickShareLocation = onClickShareLocation,
        )
    }

    if (shouldShowNoRegisteredAccountDialog.value) {
        // Confirming navigates to the registration screen with shouldPopBackStack = true. Only
        // dismissing clears the flag; confirming leaves it set.
        NoRegisteredAccountDialog(
            onConfirm = {
                NavigateAway(Screen.FlagsRegistrationScreen.route, shouldPopBackStack = true)
                    .let(model::onEvent)
            },
            onDismiss = { shouldShowNoRegisteredAccountDialog.value = false },
        )
    }

    // Passes the app's current route parameters and the model's onEvent to
    // RouteParamsChangeWatcher.
    RouteParamsChangeWatcher(
        routeParams = state.routeParams,
        onEvent = model::onEvent,
    )

    // Sent from an effect, so the event is sent once while these conditions hold and again only
    // when the contact name or request type changes.
    if (model.isAssistantControlled && contactName != null) {
        LaunchedEffect(contactName, model.isDataSharingRequest) {
            // isDataSharingRequest chooses which question the assistant asks: a request screen
            // asks whether to send the request, and a sharing screen asks for a duration. Both
            // events carry state.dialogRunner.
            if (model.isDataSharingRequest) {
                NewFlagsMessageEvent.LocationSharingAskToRequest(
                    state.dialogRunner,
                ).let(model::onEvent)
            } else {
                NewFlagsMessageEvent.LocationSharingAskForDuration(
                    state.dialogRunner,
                ).let(model::onEvent)
            }
        }
    }

    // The scaffold's padding is applied to the content, and the test tag marks the whole scaffold.
    // Submit and back handlers are built by calling ShareLocationTimeoutSendMessageAction and
    // ShareLocationTimeoutNavigateAction with the model, while the assistant callbacks are the
    // model's own functions.
    ScreenScaffold(
        modifier = Modifier.testTag("flags_share_location_screen"),
        appState = state,
        innerColumnModifier = Modifier,
    ) { paddingValues, _ ->
        ShareLocationTimeoutScreenContent(
            appState = state,
            viewModel = model,
            modifier = Modifier.padding(paddingValues),
            contactName = contactName,
            contactPhoto = model.contactPhoto,
            isDataSharingRequest = model.isDataSharingRequest,
            onSubmit = ShareLocationTimeoutSendMessageAction(model),
            onAssistantSend = model::onAssistantSend,
            onAssistantSetDuration = model::onAssistantSetDuration,
            onBackButtonClicked = ShareLocationTimeoutNavigateAction(model),
        )
    }
}

/**
 * Keeps only the selected option index and a per-composition request message as its own state. It
 * reads flags and IDs from the passed view model and sends navigation events to it directly, while
 * the request data message leaves through onSubmit. Outside the assistant path, callers can leave
 * the two assistant callbacks at their no-op defaults.
 */
@Composable
fun ShareLocationTimeoutScreenContent(
    appState: AppState,
    viewModel: NewFlagsMessageViewModel,
    modifier: Modifier = Modifier,
    contactName: String?,
    contactPhoto: Bitmap?,
    isDataSharingRequest: Boolean = false,
    onAssistantSetDuration: ((Int) -> Unit) -> Unit = {},
    onAssistantSend: (() -> Unit) -> Unit = {},
    onSubmit: (message: FlagsMessageWithType) -> Unit,
    onBackButtonClicked: () -> Unit,
) {
    // Position of the chosen option in the options list, or -1 while nothing is chosen; -1 is also
    // what disables the Share button.
    val selectedItem = remember { mutableStateOf(-1) }

    // Option index to the shareLocationTimeout route value
    val indexToValue = mapOf(0 to 1, 1 to 2, 2 to 4, 3 to 16, 4 to -1)

    // A missing name is coloured as if the contact were named Unknown.
    val avatarColors = getAvatarColors(contactName ?: "Unknown")
    // Assigned later, while the request branch composes, yet read inside submit. Kotlin captures
    // the variable itself rather than its value, so a click after composition sees the localized
    // string; on the sharing branch it stays null.
    var requestLocationMessage: String? = null

    // Called from the Share or Request button, from an option tap under assistant control, and
    // from both assistant callbacks. Example: with option 2 selected, indexToValue gives 4, so the
    // route becomes ShareLocationScreen's route with shareLocationTimeout=4, followed by the
    // model's contactUri and phoneNumber.
    val submit = {
        if (isDataSharingRequest) {
            // Request mode builds no route; the message text is whatever requestLocationMessage
            // held after the last composition.
            onSubmit(
                FlagsDataMessage(
                    FlagsDataMessagePayload.RequestLocation(
                        message = requestLocationMessage,
                    ),
                ),
            )
        } else {
            NavigateAway(
                "${Screen.ShareLocationScreen.route}?shareLocationTimeout" +
                        "=${indexToValue[selectedItem.value]}&recipientContactUri" +
                        "=${viewModel.contactUri}&recipientPhoneNumber" +
                        "=${viewModel.phoneNumber}",
            ).let(viewModel::onEvent)
        }
    }

    // Under assistant control, both callbacks are registered again on every composition, handing
    // the assistant a duration setter and a plain submit.
    if (viewModel.isAssistantControlled) {
        // The assistant passes a route value, not an index, so it is mapped back by position. A
        // duration of 16 matches the entry at position 3, which becomes the selected index and
        // goes through submit as 16 again. This relies on mapOf keeping insertion order, so each
        // entry's position equals its key.
        onAssistantSetDuration { duration ->
            selectedItem.value = indexToValue.entries.indexOfFirst { it.value == duration }
            submit()
        }
        // The wrapper lambda is remembered with submit as its key, so a new wrapper is made
        // whenever submit is a different instance.
        onAssistantSend(remember(submit) { { submit() } })
    }

    // The caller's modifier is chained after fillMaxSize, so the scaffold padding insets the
    // content of a column that still fills the screen.
    Column(modifier = Modifier.fillMaxSize().then(modifier)) {
        TopView(
            titleRes = R.string.gui_screen_share_location,
            icon = R.drawable.ic_tile_shared_location,
            backgroundColor = MaterialTheme.themeColors.widgetTileColor,
            onBackClicked = { onBackButtonClicked() },
        )
        VerticalSpacer(16.dp)
        // weight(1f) gives this middle column all the height left after the top bar and the bottom
        // button row, which keeps the buttons at the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = MaterialTheme.dimensions.listItemPadding),
        ) {
            SectionHeadingRow(
                text = stringResource(
                    if (isDataSharingRequest) {
                        R.string.gui_label_request_location
                    } else {
                        R.string.gui_label_choose_duration
                    },
                ),
            )
            VerticalSpacer(16.dp)
            if (!isDataSharingRequest) {
                // The option labels come from a string array resource. Their positions must line
                // up with indexToValue's keys, because the selected position is looked up there.
                val options = stringArrayResource(R.array.share_location_timeout_options).toList()
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Tapping the option that is already selected does nothing. A new choice
                    // updates the index and, only under assistant control, submits at once instead
                    // of waiting for the Share button.
                    options.forEachIndexed { index, option ->
                        Button(
                            onClick = {
                                if (selectedItem.value != index) {
                                    selectedItem.value = index
                                    if (viewModel.isAssistantControlled) {
                                        submit()
                                    }
                                }
                            },
                            modifier = Modifier
                                .testTag("share_location_timeout_option_$option")
                                .width(200.dp),
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(
                                1.dp,
                                if (selectedItem.value == index) {
                                    // A selected option draws its border in the background colour
                                    // and fills with onBackground, inverting the look of the
                                    // unselected options.
                                    MaterialTheme.colors.background
                                } else {
                                    MaterialTheme.colors.onBackground
                                },
                            ),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (selectedItem.value == index) {
                                    MaterialTheme.themeColors.onBackground
                                } else {
                                    MaterialTheme.themeColors.surface
                                },
                                contentColor = if (selectedItem.value == index) {
                                    MaterialTheme.themeColors.background
                                } else {
                                    MaterialTheme.themeColors.textOnBackground
                                },
                            ),
                        ) {
                            Text(
                                text = option,
                                modifier = Modifier.fillMaxWidth(),
                                color = if (selectedItem.value == index) {
                                    MaterialTheme.themeColors.background
                                } else {
                                    MaterialTheme.themeColors.textOnBackground
                                },
                                fontSize = MaterialTheme.dimensions.timelineItemFontSize,
                                textAlign = TextAlign.Left,
                            )
                        }
                    }
                }
            } else {
                // Written during composition so submit can read it; the same string is shown just
                // below as the request preview.
                requestLocationMessage = stringResource(R.string.gui_label_please_share_location)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Three rounded corners and a square bottom-end corner give the preview box a
                    // speech-bubble shape, pushed to the end of the row.
                    Box(
                        modifier = Modifier
                            .width(MaterialTheme.dimensions.shareEtaRequestBoxWidth)
                            .background(
                                color = MaterialTheme.themeColors.widgetTileColor,
                                shape = RoundedCornerShape(
                                    MaterialTheme.dimensions.roundedContentBoxCorner,
                                    MaterialTheme.dimensions.roundedContentBoxCorner,
                                    0.dp,
                                    MaterialTheme.dimensions.roundedContentBoxCorner,
                                ),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            stringResource(R.string.gui_label_please_share_location),
                            modifier = Modifier.padding(MaterialTheme.dimensions.carConnectionMediumPadding),
                            color = MaterialTheme.themeColors.widgetNavItemBackground,
                        )
                    }
                }
            }
            VerticalSpacer(16.dp)
            Column(modifier = Modifier) {
                // The label presents the contact either as the one the request goes to or as the
                // one the location is shared with, following the same mode flag.
                Text(
                    stringResource(
                        if (isDataSharingRequest) {
                            R.string.gui_label_request_from
                        } else {
                            R.string.gui_label_shared_with
                        },
                    ),
                )
                VerticalSpacer()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = MaterialTheme.themeColors.onDisabledBackground,
                            shape = RoundedCornerShape(4.dp),
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Without a name, the avatar gets the name Unknown and the initials ?.
                    Avatar(
                        name = contactName ?: "Unknown",
                        initials = contactName?.initials() ?: "?",
                        typeLabels = setOf(),
                        photo = contactPhoto,
                        gradient = avatarColors.gradient,
                        textColor = avatarColors.text,
                        roundedCornerRadius = 4.dp,
                    )
                    HorizontalSpacer()
                    // Newlines, carriage returns and tabs are removed so a name containing them
                    // shows on one line; a null name shows Unknown.
                    Text(
                        (contactName?.replace(regex = Regex("[\n\r\t]"), replacement = "") ?: "Unknown"),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                    )
                    // The button has empty content and draws no label, but a tap on it still calls
                    // onBackButtonClicked, just as Cancel does.
                    TextButton(
                        onClick = onBackButtonClicked,
                        content = { },
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.listItemPadding),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel uses the same back handler as the top bar.
                TextButton(
                    onClick = onBackButtonClicked,
                    shape = RoundedCornerShape(24.dp),
                    content = {
                        Text(
                            stringResource(R.string.gui_button_cancel).uppercase(Locale.ROOT),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            color = MaterialTheme.themeColors.textOnBackground,
                        )
                    },
                )
                HorizontalSpacer()
                // In request mode the button is always enabled. In sharing mode it stays disabled
                // until an option is chosen, so submit is not reached from here while the index is
                // -1.
                TextButton(
                    onClick = submit,
                    enabled = isDataSharingRequest || selectedItem.value != -1,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.themeColors.onBackground,
                        disabledBackgroundColor = MaterialTheme.themeColors.surface,
                    ),
                ) {
                    Text(
                        text = stringResource(
                            if (isDataSharingRequest) {
                                R.string.gui_label_request
                            } else {
                                R.string.gui_button_share
                            },
                        ).uppercase(Locale.ROOT),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = if (selectedItem.value == -1 && !isDataSharingRequest) {
                            MaterialTheme.themeColors.textOnBackground
                        } else {
                            MaterialTheme.themeColors.background
                        },
                        fontSize = MaterialTheme.dimensions.timelineItemFontSize,
                    )
                }
            }
        }
    }
}

/**
 * Previews the content alone. The default isDataSharingRequest of false shows the duration
 * options, with a fixed name, no photo and no-op handlers.
 */
@Preview(showBackground = true)
@Composable
fun ShareLocationTimeoutScreenPreview() {
    val appState = LocalAppState.current
    val model = hiltViewModel<NewFlagsMessageViewModel>()
    ShareLocationTimeoutScreenContent(
        appState = appState,
        viewModel = model,
        contactName = "John Doe",
        contactPhoto = null,
        onSubmit = {},
        onBackButtonClicked = {},
    )
}
