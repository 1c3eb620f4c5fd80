/*
 * Builds the send step of location sharing. ShareLocationScreen connects a
 * NewFlagsMessageViewModel to ShareLocationScreenContent. It starts the model through the event
 * handler's onReady and runs cleanup on exit. It reacts to UI events by opening app info or by
 * showing a dialog asking the user to register. The content keeps the last map position in local
 * state. On Share it wraps that position and the converted timeout in a FlagsDataMessage and
 * passes it to onSend. The two functions share only what the model exposes: the contact name, the
 * phone number and the chosen timeout.
 */
package co.lorratix.app.shared.features.location.presentation

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.ExitHandler
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.location.LocationMap
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.common.ButtonText
import co.lorratix.app.shared.features.common.ConfirmationButton
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowAppSettings
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowNoRegisteredAccountDialog
import co.lorratix.app.shared.features.flags.presentation.new_message.NoRegisteredAccountDialog
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenNavigateAwayAction
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenNavigateBackAction
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenOpenSettingsAction
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenPreviewDarkChangeDurationAction
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenPreviewDarkBackAction
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenPreviewDarkOpenSettingsAction
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenPreviewDarkHandler
import co.lorratix.app.shared.features.flags.presentation.new_message.ShareLocationScreenSendHandler
import co.lorratix.app.shared.features.flags.presentation.new_message.shareLocationTimeoutInSeconds
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Last step of sharing the location: the map follows the device location, and Share sends it to
 * the recipient for the duration chosen on the timeout screen (route param shareLocationTimeout).
 */
@Composable
fun ShareLocationScreen(
    model: NewFlagsMessageViewModel = hiltViewModel(),
    state: AppState = LocalAppState.current,
) {
    // cleanup() goes to ExitHandler, so leaving the screen releases whatever setup() started.
    ExitHandler { model.cleanup() }

    // Set only by the ShowNoRegisteredAccountDialog event and cleared only on dismiss; remember
    // keeps it across recompositions.
    var shouldShowNoRegisteredAccountDialog by remember { mutableStateOf(false) }

    // setup() is passed as onReady instead of being called directly, so the start of the model is
    // tied to UIEventHandler. ShowAppSettings opens app info through handsetPermissionManager, and
    // the dialog event only flips the local flag.
    UIEventHandler(eventFlow = model.eventFlow, onReady = { model.setup() }) { event ->
        when (event) {
            is ShowAppSettings -> model.handsetPermissionManager.openApplicationInfo()
            is ShowNoRegisteredAccountDialog -> shouldShowNoRegisteredAccountDialog = true
        }
    }

    if (shouldShowNoRegisteredAccountDialog) {
        // Confirm navigates to the registration route with the query appended, for example the
        // route followed by "?navigateBackOnSkip=true". Confirm does not clear the flag itself;
        // only dismiss does.
        NoRegisteredAccountDialog(
            onConfirm = {
                model.onEvent(
                    ViewModelEvent.NavigateAway(Screen.FlagsRegistrationScreen.route + "?navigateBackOnSkip=true")
                )
            },
            onDismiss = { shouldShowNoRegisteredAccountDialog = false }
        )
    }

    // The scaffold's heading widget is ignored because TopView in the content draws the header.
    // contactName falls back to phoneNumber, and if both are null the content shows "Unknown".
    ScreenScaffold(modifier = Modifier.testTag("flags_share_location_send_screen"), appState = state) { paddingValues, _ ->
        ShareLocationScreenContent(
            modifier = Modifier.padding(paddingValues),
            contactName = model.contactName ?: model.phoneNumber,
            shareLocationTimeout = model.shareLocationTimeout,
            onChangeDuration = ShareLocationScreenNavigateAwayAction(model),
            onBack = ShareLocationScreenNavigateBackAction(model),
            onOpenSettings = ShareLocationScreenOpenSettingsAction(model),
            onSend = ShareLocationScreenSendHandler(model),
        )
    }
}

/**
 * Takes only plain values and callbacks, so the preview below can render it without a view model.
 * The opt-in is needed for the accompanist permission API.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ShareLocationScreenContent(
    modifier: Modifier = Modifier,
    contactName: String?,
    shareLocationTimeout: Int,
    onChangeDuration: () -> Unit,
    onBack: () -> Unit,
    onOpenSettings: () -> Unit,
    onSend: (FlagsMessageWithType) -> Unit,
) {
    // Permission status only decides whether the prompt and the settings button appear. Share is
    // gated by position, not by this status.
    val locationPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    // The last position the map reported; Share stays disabled until there is one.
    var position by remember { mutableStateOf<Pair<Double, Double>?>(null) }

    // fillMaxSize comes before the caller's modifier, so the scaffold padding passed in is applied
    // inside the full-size bounds.
    Column(modifier = Modifier.fillMaxSize().then(modifier)) {
        TopView(
            R.string.gui_screen_share_location,
            R.drawable.ic_tile_shared_location,
            MaterialTheme.themeColors.widgetTileColor,
            onBack
        )

        // weight(1f) gives the map all the height left over after TopView and the bottom column.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // position is updated only when both coordinates are non-null. A report with a missing
            // coordinate keeps the previous pair instead of clearing it.
            LocationMap(followUser = true) { lat, lng ->
                if (lat != null && lng != null) position = lat to lng
            }
        }

        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.dimensions.listItemPadding)) {
            VerticalSpacer(16.dp)
            // Shown while fine location is not granted, and recomposed when the status changes.
            if (!locationPermission.status.isGranted) {
                Text(stringResource(R.string.message_location_permissions_prompt))
                ButtonText(text = stringResource(R.string.gui_menu_app_settings), onClick = onOpenSettings)
            }
            // The label and the name are joined with a space, for example the label, then " ",
            // then "John Doe". A null name becomes "Unknown".
            Text(stringResource(R.string.gui_label_shared_with) + " " + (contactName ?: "Unknown"))
            // The duration is not chosen on this screen; the button only invokes onChangeDuration.
            ButtonText(text = stringResource(R.string.gui_label_choose_duration), onClick = onChangeDuration)

            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel uses the same onBack as the back action in TopView.
                ButtonText(text = stringResource(R.string.gui_btn_cancel).uppercase(), onClick = onBack)
                HorizontalSpacer()
                // Share stays inert until the map has reported a full coordinate pair.
                ConfirmationButton(
                    modifier = Modifier.testTag("share_location_send_button"),
                    text = stringResource(R.string.gui_button_share).uppercase(),
                    enabled = position != null
                ) {
                    // let checks position for null again and splits the Pair. For example, (52.1,
                    // 4.3) becomes SharedLocation with latitude 52.1 and longitude 4.3, and its
                    // timeout is shareLocationTimeoutInSeconds applied to the chosen duration.
                    position?.let { (lat, lng) ->
                        onSend(
                            FlagsDataMessage(
                                FlagsDataMessagePayload.SharedLocation(
                                    latitude = lat,
                                    longitude = lng,
                                    timeout = shareLocationTimeoutInSeconds(shareLocationTimeout),
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ShareLocationScreenPreviewDark() {
    // Renders the content in the dark theme with a fixed contact name, a timeout value of 1 and
    // named callback objects, so no view model or permission flow is needed.
    LorratixAppTheme(darkTheme = true) {
        ShareLocationScreenContent(
            contactName = "John Doe",
            shareLocationTimeout = 1,
            onChangeDuration = ShareLocationScreenPreviewDarkChangeDurationAction,
            onBack = ShareLocationScreenPreviewDarkBackAction,
            onOpenSettings = ShareLocationScreenPreviewDarkOpenSettingsAction,
            onSend = ShareLocationScreenPreviewDarkHandler,
        )
    }
}
