/*
 * Shows a screen for sharing an estimated arrival time with one contact, or for asking that
 * contact for theirs, and sends the result as a flags data message through
 * NewFlagsMessageViewModel. ShareETAScreen connects the view model to the UI. It runs setup when
 * the event handler starts, turns the view model's UI events into navigation to the contact list,
 * a phone-number picker or a no-registered-account dialog, and, when the assistant is in control,
 * asks the matching question through the app's dialog runner. ShareETAScreenContent keeps the
 * picked time in local state and sends every message through one lambda into onSubmit, which the
 * screen turns into a SendMessage event. navigateToContactList builds the contact-list route that
 * leads back here.
 */
package co.lorratix.app.shared.features.location.presentation

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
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
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.components.RouteParamsChangeWatcher
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.common.ButtonText
import co.lorratix.app.shared.features.common.ConfirmationButton
import co.lorratix.app.shared.features.common.components.LorratixTimeDialog
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerData
import co.lorratix.app.shared.features.flags.presentation.components.FlagPhoneNumberPickerType
import co.lorratix.app.shared.features.flags.presentation.components.FlagsPhoneNumberPicker
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.flags.presentation.new_message.NoRegisteredAccountDialog
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Both parameters have defaults: the view model comes from Hilt and the app state from the
 * composition local, so callers normally pass nothing.
 */
@Composable
fun ShareETAScreen(
    viewModel: NewFlagsMessageViewModel = hiltViewModel(),
    appState: AppState = LocalAppState.current
) {
    // Cleanup is passed to ExitHandler as a lambda rather than called here, so it does not run on
    // every recomposition.
    ExitHandler {
        viewModel.cleanup()
    }

    // A null name means no contact is set yet, and it keeps the assistant questions below from
    // starting.
    val contact = viewModel.contactName
    // These remembered flags survive recomposition, so the picker and dialog stay open until their
    // own callbacks reset them.
    val shouldShowPhoneNumberPicker = remember { mutableStateOf(false) }
    val phoneNumbersForDisambiguation = remember { mutableStateOf<List<AndroidPhoneNumber>>(emptyList()) }
    val shouldShowNoRegisteredAccountDialog = remember { mutableStateOf(false) }

    // collectAsState turns the view model's ETA flow into state, so a new ETA recomposes the
    // content and changes which assistant question is asked.
    val currentETA = viewModel.currentEta.collectAsState()
    // This only leaves for the contact list while no contact is set. shouldPopBackStack swaps this
    // screen out, and routeBackTo brings the contact list back here.
    val navigateToContactList = { navigateToContactList(viewModel) }

    // setup is passed in as a second lambda rather than called directly, and each emitted UI event
    // is handled by the when block below.
    UIEventHandler(viewModel.eventFlow, {
        viewModel.setup()
    }) {
        when (it) {
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowFlagsContactScreen -> {
                navigateToContactList()
            }
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector -> {
                // The numbers are stored before the flag is raised, so the picker is built from
                // the list of the latest ShowPhoneNumberSelector event.
                phoneNumbersForDisambiguation.value = it.phoneNumbers
                shouldShowPhoneNumberPicker.value = true
            }
            is NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowNoRegisteredAccountDialog -> {
                shouldShowNoRegisteredAccountDialog.value = true
            }
        }
    }

    // Closing the picker without a choice sends DiscardMessage, the same event that the back and
    // cancel buttons send. The chosen-number action receives the picker's visibility state as well
    // as the number.
    if (shouldShowPhoneNumberPicker.value) {
        FlagsPhoneNumberPicker(
            onClose = {
                shouldShowPhoneNumberPicker.value = false
                viewModel.onEvent(NewFlagsMessageEvent.DiscardMessage)
            },
            phoneNumbers = phoneNumbersForDisambiguation.value.map { phoneNumber: AndroidPhoneNumber ->
                FlagPhoneNumberPickerData(
                    phoneNumber,
                    FlagPhoneNumberPickerType.SHARING_LOCATION
                )
            },
            onClickShareLocation = { phoneNumber: AndroidPhoneNumber ->
                ShareETAScreenPhoneNumberSelectedAction(
                    viewModel,
                    phoneNumber,
                    shouldShowPhoneNumberPicker
                )
            },
        )
    }

    // Confirming navigates to registration with navigateBackOnSkip=true in the query, while
    // dismissing only hides the dialog.
    if (shouldShowNoRegisteredAccountDialog.value) {
        NoRegisteredAccountDialog(onConfirm = {
            viewModel.onEvent(
                ViewModelEvent.NavigateAway(
                    route = Screen.FlagsRegistrationScreen.route + "?navigateBackOnSkip=true"
                )
            )
        }, onDismiss = {
            shouldShowNoRegisteredAccountDialog.value = false
        })
    }

    // Route parameters held in the app state are fed into the view model's onEvent by the watcher.
    RouteParamsChangeWatcher(
        routeParams = appState.routeParams, viewModel::onEvent
    )

    // The effect is keyed on the contact name, so it runs once per contact and runs again if the
    // contact changes. A data-sharing request asks to request, an existing ETA asks about the
    // arrival, and no ETA asks whether to send one. currentETA is read once when the effect starts
    // and is not observed afterwards.
    if (viewModel.isAssistantControlled && contact != null) {
        LaunchedEffect(contact) {
            if (viewModel.isDataSharingRequest) {
                viewModel.onEvent(NewFlagsMessageEvent.ETASharingAskToRequest(appState.dialogRunner))
            } else {
                if (currentETA.value != null) {
                    viewModel.onEvent(NewFlagsMessageEvent.ETASharingAskForArrival(appState.dialogRunner))
                } else {
                    viewModel.onEvent(NewFlagsMessageEvent.ETASharingAskForSendArrival(appState.dialogRunner))
                }
            }
        }
    }

    // The scaffold's padding is passed to the content modifier so the content is not drawn under
    // the scaffold's own bars.
    ScreenScaffold(
        modifier = Modifier.testTag("flags_share_eta_screen"),
        appState = appState,
        innerColumnModifier = Modifier
    ) { paddingValues: PaddingValues, _ ->
        ShareETAScreenContent(
            modifier = Modifier.padding(paddingValues),
            contactName = contact,
            phoneNumber = viewModel.phoneNumber,
            contactPhoto = viewModel.contactPhoto,
            eta = currentETA.value,
            isDataSharingRequest = viewModel.isDataSharingRequest,
            isAssistantControlled = viewModel.isAssistantControlled,
            onETASet = ShareETAScreenSetLocationEtaAction(viewModel),
            onAssistantSetETA = ShareETAScreenSetEtaReference(viewModel),
            onAssistantSend = ShareETAScreenSendReference(viewModel),
            onSubmit = { shareEtaMessageWithType ->
                viewModel.onEvent(
                    NewFlagsMessageEvent.SendMessage(shareEtaMessageWithType)
                )
            },
            onBackButtonClicked = {
                viewModel.onEvent(NewFlagsMessageEvent.DiscardMessage)
            },
            onEditButtonClicked = ShareETAScreenClearContactAction(viewModel)

        )
    }
}


/**
 * Does nothing once a contact is set, so repeated ShowFlagsContactScreen events cannot leave the
 * screen after a recipient is chosen. For a request that is not assistant-controlled, the query
 * holds routeBackTo set to this screen's route, isDataSharing=true and
 * isAssistantControlled=false. title and icon are passed as integer resource ids.
 */
internal fun navigateToContactList(viewModel: NewFlagsMessageViewModel) {
    if (viewModel.contact == null) {
        // The request type is read at call time, so the route reflects the view model's current
        // mode.
        val isDataSharing = viewModel.isDataSharingRequestType().value
        val route =
            Screen.FlagsContactsOverviewScreen.route + "?routeBackTo=${Screen.ShareETAScreen.route}&isDataSharing=$isDataSharing&isAssistantControlled=${viewModel.isAssistantControlled}&isAssistantControlled=${viewModel.isAssistantControlled}&title=${R.string.gui_label_share_eta}&icon=${R.drawable.ic_tile_eta}"

        // shouldPopBackStack removes this screen from the back stack while the contact list is
        // shown.
        viewModel.onEvent(
            ViewModelEvent.NavigateAway(
                route,
                shouldPopBackStack = true
            )
        )
    }
}


/**
 * The assistant hooks receive a function that they can call later to set a time or to send. They
 * default to no-ops, so callers that are not assistant-driven can leave them out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareETAScreenContent(
    modifier: Modifier = Modifier,
    contactName: String?,
    phoneNumber: String?,
    contactPhoto: android.graphics.Bitmap?,
    eta: ETATime?,
    isDataSharingRequest: Boolean = false,
    isAssistantControlled: Boolean = false,
    onETASet: (LocalTime) -> Unit,
    onAssistantSetETA: (((LocalTime) -> Unit) -> Unit) = {},
    onAssistantSend: ((() -> Unit) -> Unit) = {},
    onSubmit: (FlagsMessageWithType) -> Unit,
    onBackButtonClicked: () -> Unit,
    onEditButtonClicked: () -> Unit,
) {
    // This fallback name drives the avatar colours, while the visible label below tries the phone
    // number before falling back to it.
    val contactNameOrPhoneNumber = contactName ?: "Unknown"
    val avatarColor = getAvatarColors(contactNameOrPhoneNumber)
    val avatarBackground = avatarColor.gradient
    val avatarTextColor = avatarColor.text


    var showTimePicker by remember { mutableStateOf(false) }
    // default suggestion is 15 minutes from now
    val calendar = remember {
        Calendar.getInstance().apply { add(Calendar.MINUTE, 15) }
    }
    // Starts at the suggestion and is realigned with eta by the LaunchedEffect below.
    var pickedTime by remember {
        mutableStateOf(LocalTime.of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
    }
    // derivedStateOf reformats only when pickedTime changes. "HH:mm" pads to two digits in 24-hour
    // form, so 9:05 shows as "09:05".
    val formattedTime by remember {
        derivedStateOf {
            DateTimeFormatter.ofPattern("HH:mm").format(pickedTime)
        }
    }
    // Read here because stringResource is composable and cannot be called inside the
    // non-composable send lambda.
    val pleaseShareText = stringResource(R.string.gui_label_please_share_eta)

    // The picker state is created only while the dialog is shown, so each opening starts again
    // from eta or, when eta is null, from the suggestion.
    if (showTimePicker) {
        val timePickerState = rememberTimePickerState(
            initialHour = eta?.hours ?: calendar.get(Calendar.HOUR_OF_DAY),
            initialMinute = eta?.minutes ?: calendar.get(Calendar.MINUTE),
            is24Hour = true
        )
        // Confirm stores the time, reports it through onETASet and closes the dialog, while
        // dismiss closes it without changing anything.
        LorratixTimeDialog(
            timePickerState = timePickerState,
            title = R.string.select_time,
            onDismiss = { showTimePicker = false },
            onConfirmed = { hours, minutes ->
                pickedTime = LocalTime.of(hours, minutes)
                onETASet(pickedTime)
                showTimePicker = false
            }
        )
    }

    // This runs on first composition and whenever eta changes. An eta of 18:30 sets pickedTime to
    // 18:30, and a null eta resets it to the suggestion, overwriting a time picked only locally.
    LaunchedEffect(eta) {
        pickedTime = LocalTime.of(
            eta?.hours ?: calendar.get(Calendar.HOUR_OF_DAY),
            eta?.minutes ?: calendar.get(Calendar.MINUTE)
        )
    }

    // pickedTime is read when this runs, not when the lambda is built, so the latest picker or
    // assistant time is used. For example, 14:05 becomes ETATime.nextAt(14, 5). A request ignores the
    // time and sends only the localized text.
    val sendETAShare = {
        // send the time picked
        val etaTime = ETATime.nextAt(pickedTime.hour, pickedTime.minute)
        val message = FlagsDataMessage(
            if (isDataSharingRequest) {
                // A request carries only the localized text and no time.
                FlagsDataMessagePayload.RequestEta(
                    message = pleaseShareText,
                )
            } else {
                // A share carries the ETA as an ISO date-time string produced by ETATime.
                FlagsDataMessagePayload.SharedEta(
                    eta = etaTime.toISODateTimeString(),
                )
            }
        )
        onSubmit(message)
    }

    // Both hooks are called during composition, so they receive fresh closures each time this
    // function recomposes.
    if (isAssistantControlled) {
        onAssistantSetETA { assistantTime: LocalTime? ->
            if (assistantTime == null) {
                Log.e("ShareETAScreenContent", "Assistant returned null time")
                return@onAssistantSetETA
            }
            // The time is assigned before sending because sendETAShare reads pickedTime when it
            // runs.
            pickedTime = assistantTime
            sendETAShare()
        }

        // The assistant's plain send uses whatever pickedTime holds at that moment.
        onAssistantSend {
            sendETAShare()
        }
    }


    // The caller's modifier is applied after fillMaxSize, so the scaffold padding takes effect
    // inside the full-size column.
    Column(modifier = Modifier.fillMaxSize().then(modifier)) {
        // The top bar's back action calls the same callback as the cancel button.
        TopView(
            R.string.gui_label_share_eta,
            R.drawable.ic_tile_eta,
            MaterialTheme.themeColors.widgetTileColor
        ) { onBackButtonClicked() }

        VerticalSpacer(16.dp)

        // weight(1f) makes this column take the leftover height, which keeps the action row at the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = MaterialTheme.dimensions.listItemPadding)
        ) {
            SectionHeadingRow(text = stringResource(id = R.string.gui_share_eta_select_recipient))

            VerticalSpacer(16.dp)

            //-- row recipient
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.themeColors.onDisabledBackground,
                        shape = RoundedCornerShape(4.dp)
                    ),
                verticalAlignment = Alignment.Top
            ) {
                // show avatar
                Avatar(
                    name = contactNameOrPhoneNumber,
                    initials = contactName?.let { contactName1 -> contactName1.initials() }
                        ?: "?",
                    typeLabels = emptySet(),
                    photo = contactPhoto,
                    gradient = avatarBackground,
                    textColor = avatarTextColor,
                    roundedCornerRadius = 4.dp

                )

                HorizontalSpacer()

                // The label prefers the name, then the number, then "Unknown". With no name but a
                // number, the number is shown while the avatar shows "?" as its initials.
                Text(
                    text = contactName ?: phoneNumber ?: "Unknown",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                )

                // The screen maps this callback to clearing the contact, which allows a different
                // recipient to be chosen.
                TextButton(
                    onClick = onEditButtonClicked,
                    content = {
                        Text(
                            text = stringResource(R.string.gui_btn_edit),
                            color = MaterialTheme.themeColors.textAccentColor
                        )
                    },
                )
            }

            VerticalSpacer(16.dp)

            // The heading changes with the mode: request text for a request, arrival-time text for
            // a share.
            SectionHeadingRow(
                text = stringResource(
                    id = if (isDataSharingRequest) R.string.gui_share_eta_request_eta
                    else R.string.gui_share_eta_estimated_time_arrival
                )
            )

            VerticalSpacer(16.dp)

            // Show text message
            // pick time
            // show button based on type of request
            if (isDataSharingRequest) {
                // show no input but just text
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The bubble rounds three corners and leaves the bottom-end corner square.
                    Box(
                        modifier = Modifier
                            .width(MaterialTheme.dimensions.shareEtaRequestBoxWidth)
                            .background(
                                color = MaterialTheme.themeColors.widgetTileColor,
                                shape = RoundedCornerShape(
                                    topStart = MaterialTheme.dimensions.roundedContentBoxCorner,
                                    topEnd = MaterialTheme.dimensions.roundedContentBoxCorner,
                                    bottomStart = MaterialTheme.dimensions.roundedContentBoxCorner
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // This is the same localized text that the request payload sends.
                        Text(
                            text = pleaseShareText,
                            modifier = Modifier.padding(MaterialTheme.dimensions.carConnectionMediumPadding),
                            color = MaterialTheme.themeColors.widgetNavItemBackground
                        )
                    }
                }

            } else {
                // show picker
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    // Tapping the button opens the time dialog that updates pickedTime.
                    Button(
                        onClick = { showTimePicker = true },
                        modifier = Modifier
                            .width(200.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, MaterialTheme.colors.onBackground),
                        colors = ButtonDefaults.buttonColors(
                            MaterialTheme.themeColors.surface,
                            contentColor = MaterialTheme.themeColors.textOnBackground
                        )
                    ) {
                        // An ETA from the view model takes priority over the local formatted time,
                        // so after a confirm the button shows eta whenever one is set.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = eta?.to24HourTime() ?: formattedTime,
                            color = MaterialTheme.themeColors.textOnBackground,
                            fontSize = MaterialTheme.dimensions.timelineItemFontSize,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                VerticalSpacer(16.dp)
            }
        }


        //-- row cancel - share

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.listItemPadding)
        ) {

            // End arrangement places cancel and then share or request at the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel calls the same callback as the top bar's back action.
                ButtonText(
                    text = stringResource(id = R.string.gui_btn_cancel).uppercase(),
                    onClick = onBackButtonClicked
                )

                HorizontalSpacer()

                // The label follows the mode, and the click goes through sendETAShare, the same
                // path the assistant uses.
                ConfirmationButton(
                    text = stringResource(
                        id = if (isDataSharingRequest) R.string.gui_label_request
                        else R.string.gui_button_share
                    ).uppercase(),
                    onClick = sendETAShare
                )
            }
        }

    }
}

/**
 * The preview renders only the content with fixed sample values and no-op callbacks.
 */
@Composable
@Preview
fun ShareETAScreenPreview() {
    val state = LocalAppState.current
    val model = hiltViewModel<NewFlagsMessageViewModel>()
    ShareETAScreenContent(
        contactName = "John Doe",
        phoneNumber = null,
        contactPhoto = null,
        eta = null,
        onETASet = { },
        onSubmit = { },
        onBackButtonClicked = { },
        onEditButtonClicked = { }
    )
}
