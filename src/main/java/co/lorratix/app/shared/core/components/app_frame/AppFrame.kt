/*
 * Builds the frame drawn around every screen. AppFrame wires the AppFrameViewModel to runtime
 * permission states, analytics effects, keyboard and destination listeners. It maps each one-shot
 * UI event from viewModel.eventFlow onto navigation, snackbars, speech dialogs or permission
 * requests. It then hands plain values and callbacks to AppFrameContent, which draws the themed
 * surface, the scaffold, the current popup and a click-blocking overlay. User actions flow back to
 * the view model through onEvent or the click lambdas. The popup is cleared through clearAppPopup:
 * by a tap outside it, after navigating from it, or when its auto-dismiss timer fires.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import co.lorratix.app.core.UiMode
import co.lorratix.app.core.components.PermissionPermanentDenialDialog
import co.lorratix.app.core.components.PermissionRationaleDialog
import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.core.ext.string.initials
import co.lorratix.app.core.findActivity
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.rememberWindowInfo
import co.lorratix.app.core.util.PermissionRequestUiState
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.LocalAnalyticsHandler
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.Avatar
import co.lorratix.app.shared.core.components.HeartbeatFeedback
import co.lorratix.app.shared.core.components.app_frame.components.AppNavigation
import co.lorratix.app.shared.core.rememberAppState
import co.lorratix.app.shared.core.util.getAvatarColors
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import co.lorratix.app.shared.features.common.portal.Portal
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreenType
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaScreenType
import co.lorratix.app.shared.features.memos.presentation.item_details.components.HeaderContactWithPackageView
import co.lorratix.app.shared.features.synchronization.SynchronizationEvent
import co.lorratix.app.shared.features.synchronization.SynchronizationUiEvent
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Delay in milliseconds (4,000 ms = 4 s) after which DriverStatusPopupView calls onDismiss.
 * AppFrame passes clearAppPopup as that callback, so an unattended popup removes itself.
 */
const val AUTO_NOTIFICATION_POPUP_DISMISS_TIME = 4_000L

/**
 * This component is the frame which is rendered around every screen.
 * It is controlled by an [AppNavigation] for the screen contents
 * and manages all of the "container"-like UI elements such as Snackbars,
 * dialogs that can be opened from any place in the application and more.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AppFrame(
    viewModel: AppFrameViewModel = hiltViewModel(),
    permissionState: MultiplePermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(Manifest.permission.RECORD_AUDIO),
        onPermissionsResult = { viewModel.onEvent(AppFrameEvent.PermissionsResultReceived) }
    ),
    startDestination: String? = null,
    routeParams: Bundle? = null
) {
    // Kept for the event handler. It resolves the hosting activity to finish it or to toggle
    // notification capture, and it formats the snackbar text for a route that cannot be opened.
    val context = LocalContext.current
    // The callback maps its value onto a UI mode: 2 selects DRIVE and any other value selects
    // HANDSET. The view model receives it as SetUiMode, and AppFrameContent later passes
    // uiState.uiMode to the theme.
    val windowInfo = rememberWindowInfo {
        // Switch between the drive and handset UI modes
        val uiMode = if (it == 2) UiMode.DRIVE else UiMode.HANDSET
        viewModel.onEvent(AppFrameEvent.SetUiMode(uiMode))
    }
    // Holder shared by the rest of this function. Its navController, scaffoldState, analytics,
    // dialogRunner, routeParams and screen are read or written below. The initial screen is
    // TimelineItemsScreen until the destination listener replaces it.
    val appState = rememberAppState(
        screen = Screen.TimelineItemsScreen,
        routeParams = routeParams,
        windowInfo = windowInfo
    )

    // The current popup, or null when there is none. It starts as null, so no popup is drawn
    // before the flow emits.
    val appPopup by viewModel.appPopup.collectAsState(null)

    // Tracking
    LaunchedEffect(key1 = viewModel.uiState.isListeningForInput) {
        // The effect re-runs only when the flag changes. Push-to-talk is therefore tracked once
        // per switch to listening, not on every recomposition, and a switch back to false tracks
        // nothing.
        if (viewModel.uiState.isListeningForInput) {
            appState.analytics.trackPushToTalk()
        }
    }
    // Unlike the listening effect, both directions are tracked: true logs a start and false logs a
    // stop. The effect also runs on first composition, so an initial false value logs a stop.
    LaunchedEffect(key1 = viewModel.uiState.isSummarizing) {
        if (viewModel.uiState.isSummarizing) {
            appState.analytics.trackSummarizationStarted()
        } else {
            appState.analytics.trackSummarizationStopped()
        }
    }

    // Snapshot of the view model state for this composition, handed to AppFrameContent. Handlers
    // below replace the whole state through copy rather than changing single fields.
    val uiState = viewModel.uiState

    // Permissions
    val permissionRequestUiState = remember { mutableStateOf(PermissionRequestUiState(permissionState)) }
    // Background location has its own single-permission state with no result callback. It is
    // launched only by the effect below, once fine location is granted.
    val backgroundLocationState =
        rememberPermissionState(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    // Fine location request. As with the voice permission, its result reaches the view model as
    // PermissionsResultReceived.
    val locationPermissionState =
        rememberMultiplePermissionsState(
            permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            onPermissionsResult = { viewModel.onEvent(AppFrameEvent.PermissionsResultReceived) }
        )
    // Wraps the fine-location state the same way the voice permission is wrapped. remember keeps
    // the wrapper built from the first permission state seen.
    val locationPermissionRequestUiState =
        remember { mutableStateOf(PermissionRequestUiState(locationPermissionState)) }

    // Update Keyboard state
    val view = LocalView.current
    // Keyed on the view, so one listener exists per root view. onDispose unregisters it; otherwise
    // it would keep sending keyboard events after the frame leaves composition.
    DisposableEffect(view) {
        // Runs on every global layout pass. The view model can therefore receive the same keyboard
        // state many times in a row.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // When no root insets are available, the keyboard is reported as visible (true) rather
            // than hidden.
            val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
            viewModel.onEvent(AppFrameEvent.KeyboardStateChanged(isKeyboardVisible))
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Background location can only be requested once fine location is granted
    LaunchedEffect(locationPermissionState.allPermissionsGranted) {
        // Runs on first composition and on every change of the grant flag. Only a true value
        // launches the background-location request.
        if (locationPermissionState.allPermissionsGranted) {
            backgroundLocationState.launchPermissionRequest()
        }
    }

    // Event handling
    UIEventHandler(eventFlow = viewModel.eventFlow) {
        // Routes each one-shot event to a frame action. Event types not listed reach the empty
        // else branch and are ignored here.
        when (it) {
            is UIEvent.ReloadContacts -> {
                viewModel.onEvent(AppFrameEvent.ReloadContacts)
            }
            is UIEvent.TriggerPermissionRequest -> {
                // The voice-permission callbacks are stored on the wrapper first, then the system
                // request is launched on the following line.
                permissionRequestUiState.value.update(onGranted = {
                    viewModel.onPermissionsDenied()
                }) {
                    viewModel.onEvent(AppFrameEvent.PermissionsResultReceived)
                }
                permissionState.launchMultiplePermissionRequest()
            }
            is UIEvent.TriggerLocationPermissionRequest -> {
                // Location requests store empty callbacks. Their outcome reaches the view model
                // only through the onPermissionsResult handler given to locationPermissionState.
                locationPermissionRequestUiState.value.update(onGranted = {}) { }
                locationPermissionState.launchMultiplePermissionRequest()
            }
            is UIEvent.PermissionWasRequested -> {
                // The copy with permissionWasRequested set is assigned first, so requestCompleted
                // runs on that new wrapper. The rationale and denial dialogs below read the same
                // state holder.
                permissionRequestUiState.value = permissionRequestUiState.value.copy(
                    permissionWasRequested = true
                )
                permissionRequestUiState.value.requestCompleted()
            }
            is AppFrameViewModel.AppFrameworkUIEvent.ToggleNotificationCaptureState -> {
                // Precondition: the hosting activity is a MainActivity; a null or other activity
                // makes this cast throw.
                val mainActivity = context.findActivity() as MainActivity
                mainActivity.toggleNotificationListenerState(it.command)
            }
            is UIEvent.ToggleOverlay -> {
                // The overlay and spinner flags are set together from the event. AppFrameContent
                // shows the spinner only while both are true.
                viewModel.uiState = viewModel.uiState.copy(
                    showOverlay = it.visible,
                    showProgress = it.showProgress
                )
            }
            is UIEvent.ShowSnackbar -> {
                appState.showSnackbar(
                    message = it.message,
                    duration = it.duration
                )
            }
            is UIEvent.NavigateAway -> {
                // A null route does nothing: the handler returns without popping or navigating.
                if (it.route == null) return@UIEventHandler
                try {
                    // With shouldPopBackStack, the current entry is popped before navigating, so
                    // the new route replaces it. For example, with the stack A, B and a target C,
                    // the result is A, C.
                    if (it.shouldPopBackStack) {
                        appState.navController.popBackStack()
                    }
                    appState.navController.navigate(
                        route = it.route,
                        navOptions = it.navOptions
                    )
                } catch (e: Exception) {
                    // Log and show a snackbar instead of crashing the app
                    Log.w(
                        "UIEventHandler",
                        e.localizedMessage ?: e.toString()
                    )
                    // The user sees the failing route in a formatted message. A pop done before
                    // the failure is not undone.
                    appState.showSnackbar(
                        context.getString(co.lorratix.app.core.R.string.error_screen_not_found, it.route)
                    )
                    Log.w("UIEventHandler", "Tried to navigate to ${it.route}, but route doesn't exist")
                }
            }
            is UIEvent.NavigateBack -> {
                appState.navController.popBackStack()
            }
            is UIEvent.ReadSpeechOutput -> {
                // Speech output goes to the same dialog runner as scripted dialogs, and the
                // event's queueMode is passed through.
                appState.dialogRunner.startDialog(it.output, queueMode = it.queueMode)
            }
            is UIEvent.StartDialog -> {
                appState.dialogRunner.startDialog(it.script)
            }
            is UIEvent.ClearRouteParams -> {
                // Clearing stores an empty bundle rather than null, so readers of routeParams
                // still get a Bundle.
                appState.routeParams.value = bundleOf()
            }
            is UIEvent.UpdateRouteParams -> {
                appState.routeParams.value = it.params
            }
            is UIEvent.CloseApplication -> {
                // If no activity is found, nothing is finished and the event is dropped.
                context.findActivity()?.finish()
            }
            is UIEvent.TrackUserAction -> {
                appState.analytics.trackUserAction(
                    action = it.name,
                    params = it.params
                )
            }
            // Contact Sync
            is SynchronizationUiEvent.ForgetSession -> {
                // Sync events go back to the view model as a SynchronizationEvent that carries the
                // same session id.
                viewModel.onEvent(SynchronizationEvent.ForgetSession(it.sessionId))
            }
            else -> {}
        }
    }

    // Car connection state handling
    LaunchedEffect(viewModel.appStateManager.carConnectionState) {
        // Only CONNECTED and DISCONNECTED send events; every other state is ignored. Because the
        // effect is keyed on the state, each change sends at most one event.
        when (viewModel.appStateManager.carConnectionState) {
            CarConnectionState.CONNECTED -> {
                viewModel.onEvent(AppFrameEvent.CarConnected)
            }
            CarConnectionState.DISCONNECTED -> {
                viewModel.onEvent(AppFrameEvent.CarDisconnected)
            }
            else -> {}
        }
    }

    // Run the pending action once the voice permission is granted
    LaunchedEffect(permissionState.allPermissionsGranted, viewModel.afterPermissionsGranted) {
        // Runs in an effect, so the pending action is invoked once per grant or pending action
        // rather than on every recomposition.
        if (permissionState.allPermissionsGranted) {
            viewModel.afterPermissionsGranted.invoke()
        }
    }

    // Written by the destination listener below. It is true for any non-top-level screen, and for
    // a top-level screen that sets canGoBack.
    val canGoBack = remember { mutableStateOf(false) }
    val scaffoldState = appState.scaffoldState

    // Each of these handlers first hides the new-message overlay and sends its event only if
    // verifyFlagsAccountExists calls back.
    val onClickNewFlagsButton: () -> Unit = {
        viewModel.uiState = viewModel.uiState.copy(showOverlay = false)
        viewModel.verifyFlagsAccountExists(NewFlagsClick(viewModel))
    }

    // Navigation items are turned into Navigate events, so the view model decides how each route
    // is opened.
    val onNavigationItemClick: (NavItem) -> Unit = {
        viewModel.onEvent(AppFrameEvent.Navigate(it.route))
    }

    // Overlay taps are handed to the scaffold content as a callback that does nothing.
    val onClickOverlay: () -> Unit = {}

    // Route of the highlighted navigation item. It starts at the widget screen and is replaced by
    // the listener on each destination change.
    val currentNavItem = remember { mutableStateOf(Screen.WidgetScreen.route) }

    // Whether the current screen is a dialog, read from appState.screen and passed down as
    // isDialogVisible.
    val dialog = appState.screen.isDialog

    // Wrapped in a lambda so the navigation host is composed where the scaffold places it, not at
    // this point.
    val appNavigation: @Composable () -> Unit = {
        AppNavigation(
            appState = appState,
            appFrameViewModel = viewModel
        )
    }

    val navController = appState.navController
    // Title state seeded with the widgets string. The destination listener overwrites it, so the
    // seed shows only until the first destination event.
    val widgetTitle = rememberFromStringResource(R.string.gui_widget_widgets)

    // This handler and the four after it follow the flags-button pattern above and differ only in
    // the target screen: notes, reminder, driving status, shared location and shared ETA.
    val onClickNotes: () -> Unit = {
        viewModel.uiState = viewModel.uiState.copy(showOverlay = false)
        viewModel.verifyFlagsAccountExists {
            viewModel.onEvent(AppFrameEvent.Navigate(Screen.NoteDetailsScreen.route))
        }
    }
    val onClickReminder: () -> Unit = {
        viewModel.uiState = viewModel.uiState.copy(showOverlay = false)
        viewModel.verifyFlagsAccountExists {
            viewModel.onEvent(AppFrameEvent.Navigate(Screen.ReminderDetailsScreen.route))
        }
    }
    val onClickStatus: () -> Unit = {
        viewModel.uiState = viewModel.uiState.copy(showOverlay = false)
        viewModel.verifyFlagsAccountExists {
            viewModel.onEvent(AppFrameEvent.Navigate(Screen.DrivingStatusScreen.route))
        }
    }
    val onClickLocation: () -> Unit = {
        viewModel.uiState = viewModel.uiState.copy(showOverlay = false)
        viewModel.verifyFlagsAccountExists {
            viewModel.onEvent(AppFrameEvent.Navigate(Screen.ShareLocationScreen.route))
        }
    }
    val onClickETA: () -> Unit = {
        viewModel.uiState = viewModel.uiState.copy(showOverlay = false)
        viewModel.verifyFlagsAccountExists {
            viewModel.onEvent(AppFrameEvent.Navigate(Screen.ShareETAScreen.route))
        }
    }

    // Update screen value change
    val resources = context.resources
    // Keyed on the NavController, so a new controller gets a fresh listener and the old listener
    // is removed in onDispose.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val screen = Screen.getScreenForRoute(destination.route)
            // Every destination change updates the selected item, the title, the back flag,
            // appState.screen and the bar flags in uiState.
            currentNavItem.value = screen.route
            // Screens without a name fall back to the widgets title, so a title from the previous
            // screen is never left showing.
            if (screen.name != null) {
                widgetTitle.value = resources.getString(screen.name!!)
            } else {
                widgetTitle.value = resources.getString(R.string.gui_widget_widgets)
            }
            // For example, a top-level screen with canGoBack false gives false, while any
            // non-top-level screen gives true whatever its canGoBack value.
            canGoBack.value = !screen.topLevel || screen.canGoBack
            appState.screen = screen
            // Each navigation collapses the expanded bottom bar and hides the overlay, so neither
            // carries over to the new screen.
            viewModel.uiState = viewModel.uiState.copy(
                showExpandedBottomBar = false,
                showBottomBar = screen.showBottomBar,
                showMainNav = screen.showMainNav,
                showOverlay = false,
                currentRoute = screen
            )
        }
        navController.addOnDestinationChangedListener(listener)

        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // Shown while the wrapper flag is set. Dismissing writes a copy with the flag cleared, which
    // removes the dialog on the next composition.
    if (permissionRequestUiState.value.showRationaleDialog) {
        PermissionRationaleDialog(
            permissionState,
            stringResource(R.string.dialog_voice_permission_required_title),
            stringResource(R.string.dialog_voice_permission_required_desc),
            {
                permissionRequestUiState.value = permissionRequestUiState.value.copy(
                    showRationaleDialog = false
                )
            }
        )
    }
    // Same pattern as the rationale dialog, but for a permanently denied voice permission. Only a
    // dismiss callback is passed, with no permission state.
    if (permissionRequestUiState.value.showPermanentDenialDialog) {
        PermissionPermanentDenialDialog(
            stringResource(R.string.dialog_voice_permission_denied_title),
            stringResource(R.string.dialog_voice_permission_denied_desc),
            {
                permissionRequestUiState.value = permissionRequestUiState.value.copy(
                    showPermanentDenialDialog = false
                )
            }
        )
    }

    // Both flows start from fixed values, STARTING and not connected, until they first emit.
    val heartbeatState by viewModel.heartbeatState.collectAsState(
        initial = HeartbeatMonitor.State.STARTING
    )
    val isCarConnected by viewModel.isCarConnected.collectAsState(
        initial = false
    )
    // Everything the content needs is passed as plain values and callbacks, which lets the
    // previews below render it without a view model.
    AppFrameContent(
        onClickNewFlagsButton = onClickNewFlagsButton,
        onNavigationItemClick = onNavigationItemClick,
        onClickOverlay = onClickOverlay,
        onEvent = viewModel::onEvent,
        appNavigation = appNavigation,
        uiState = uiState,
        scaffoldState = scaffoldState,
        isDialogVisible = dialog,
        isCarConnected = isCarConnected,
        allPermissionsGranted = permissionRequestUiState.value.allPermissionsGranted,
        onClickNotes = onClickNotes,
        onClickReminder = onClickReminder,
        onClickStatus = onClickStatus,
        onClickLocation = onClickLocation,
        onClickETA = onClickETA,
        widgetTitle = widgetTitle,
        currentNavItem = currentNavItem,
        appPopup = appPopup,
        dismissDriverStatus = {
            viewModel.clearAppPopup()
        },
        navigateFromPopup = { item ->
            val notificationId = item.notification.notification.notificationId
            val route = when (item.popupType) {
                // Each popup type maps to a route string. Driver-status routes are assembled by
                // hand as query strings; for example, with route R, list type L, popup value V and
                // id 7 this gives R?type=L&statusType=V&requestNotificationId=7.
                AppFramePopupType.DriverStatus -> {
                    "${Screen.DrivingStatusScreen.route}?type=${DrivingStatusScreenType.List.value}" +
                        "&statusType=${item.popupType.value}&requestNotificationId=$notificationId"
                }
                AppFramePopupType.RequestDriverStatus -> {
                    // Uses the contact's first phone number. With no contact or no numbers, phone
                    // is null and the query carries the text null.
                    val phone = item.contact?.phoneNumbers?.firstOrNull()?.number
                    "${Screen.DrivingStatusScreen.route}?type=${DrivingStatusScreenType.New.value}" +
                        "&statusType=${DriverStatusType.DriverStatus.value}&contactNumber=$phone" +
                        "&requestNotificationId=$notificationId"
                }
                // Location and ETA shares open the same screen, and the type value selects the
                // mode.
                AppFramePopupType.ShareLocation -> {
                    Screen.LocationEtaScreen.createRoute(
                        notificationId,
                        LocationEtaScreenType.Location.value
                    )
                }
                AppFramePopupType.ShareEta -> {
                    Screen.LocationEtaScreen.createRoute(
                        notificationId,
                        LocationEtaScreenType.Eta.value
                    )
                }
                // Request types open the sending screen prefilled for the requesting contact.
                // Missing contact fields are passed as null.
                AppFramePopupType.RequestLocation -> {
                    Screen.ShareLocationScreen.createRoute(
                        recipientContactUri = item.contact?.uri,
                        recipientPhoneNumber = item.contact?.phoneNumbers?.firstOrNull()?.number,
                        contactName = item.contact?.name,
                        requestNotificationId = notificationId
                    )
                }
                AppFramePopupType.RequestEta -> {
                    Screen.ShareETAScreen.createRoute(
                        recipientContactUri = item.contact?.uri,
                        recipientPhoneNumber = item.contact?.phoneNumbers?.firstOrNull()?.number,
                        contactName = item.contact?.name,
                        requestNotificationId = notificationId
                    )
                }
                // Flags and reminders pass the notification id as a plain query value; for
                // reminders it is sent under the name memoId.
                AppFramePopupType.Flag -> {
                    "${Screen.ItemDetailScreen.route}?notificationId=$notificationId"
                }
                AppFramePopupType.Reminder -> {
                    "${Screen.ReminderDetailsScreen.route}?memoId=$notificationId"
                }
            }
            viewModel.onEvent(
                ViewModelEvent.NavigateAway(
                    route = route
                )
            )
            viewModel.clearAppPopup()
        },
        heartbeatState = heartbeatState
    )

    // Scope tied to this composition. Because the launch below uses this scope rather than the
    // effect's own, a change of startDestination does not cancel a navigation still waiting for
    // the back stack.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on startDestination, so the start navigation is sent once per distinct value, and
    // never when it is null. It waits for the NavHost (composed later, in the scaffold) to set its graph.
    LaunchedEffect(startDestination) {
        if (startDestination != null) {
            coroutineScope.launch {
                appState.navController.currentBackStackEntryFlow.first()
                viewModel.onEvent(AppFrameEvent.Navigate(startDestination))
            }
        }
    }

    // A second theme block hosts the heartbeat feedback, which is given the current heartbeat
    // state, two theme colours and a Disconnect action.
    LorratixAppTheme {
        val feedbackScope = rememberCoroutineScope()
        HeartbeatFeedback(
            heartbeatState,
            MaterialTheme.colors.background.copy(alpha = 0.5f),
            MaterialTheme.colors.primary,
            "Connection to car unstable. Trying to reconnect...",
            "Connection to car lost.",
            {
                // The Disconnect button sends CarDisconnected, the same event the car-state effect
                // sends on disconnection.
                TextButton(onClick = {
                    feedbackScope.launch {
                        viewModel.onEvent(AppFrameEvent.CarDisconnected)
                    }
                }) {
                    Text(text = "Disconnect")
                }
            }
        )
    }
}

/**
 * NavOptions with no options set.
 */
internal fun widgetScreenNavOptions() = NavOptions.Builder().build()

@Composable
internal fun AppFrameContent(
    onClickNewFlagsButton: () -> Unit,
    onNavigationItemClick: (NavItem) -> Unit,
    onClickOverlay: () -> Unit,
    onEvent: (ViewModelEvent) -> Unit,
    appNavigation: @Composable () -> Unit,
    uiState: AppFrameUiState,
    scaffoldState: ScaffoldState,
    isDialogVisible: Boolean,
    isCarConnected: Boolean,
    allPermissionsGranted: Boolean,
    onClickNotes: () -> Unit,
    onClickReminder: () -> Unit,
    onClickStatus: () -> Unit,
    onClickLocation: () -> Unit,
    onClickETA: () -> Unit,
    widgetTitle: MutableState<String>,
    currentNavItem: MutableState<String>,
    appPopup: AppFramePopupItem?,
    dismissDriverStatus: () -> Unit,
    navigateFromPopup: (AppFramePopupItem) -> Unit,
    heartbeatState: HeartbeatMonitor.State
) {
    // Side menu visibility
    val openSideMenu = remember { mutableStateOf(false) }
    // Analytics handler from the composition, passed into the scaffold content.
    val analyticsHandler = LocalAnalyticsHandler.current

    // The theme receives uiState.uiMode, so a SetUiMode sent by the window callback restyles the
    // whole frame.
    LorratixAppTheme(true, uiState.uiMode) {
        Surface(
            color = MaterialTheme.themeColors.background,
        )
        {
            // The scaffold with the main navigation bar, bottom bar, snackbar host and side menu; the
            // popup is left to the block below, which draws it over the whole Surface.
            AppFrameScaffoldContent(
                scaffoldState, null, uiState, onClickOverlay, isDialogVisible, currentNavItem, widgetTitle,
                isCarConnected, onNavigationItemClick, analyticsHandler, openSideMenu, onClickNotes, onClickReminder,
                onClickStatus, onClickLocation, onClickETA, onClickNewFlagsButton, allPermissionsGranted, onEvent,
                appNavigation, dismissDriverStatus, navigateFromPopup
            )()
            if (appPopup != null) {
                DriverStatusPopupView(
                    contact = appPopup.contact,
                    message = appPopup.message,
                    popupType = appPopup.popupType,
                    onClick = { navigateFromPopup(appPopup) },
                    onDismiss = dismissDriverStatus
                )
            }
        }
        // While the overlay flag is set, the keyboard is hidden and a full-size box takes every
        // click without a ripple, so screens beneath it cannot be tapped.
        if (uiState.showOverlay) {
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on a constant, so the keyboard is hidden once each time the overlay enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                keyboardController?.hide()
            }
            Box(
                Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}
                    .background(MaterialTheme.themeColors.backgroundOverlay),
                contentAlignment = Alignment.Center
            ) {
                // The spinner also needs showProgress. For example, ToggleOverlay with visible
                // true and showProgress false dims the screen without a spinner.
                if (uiState.showProgress) {
                    CircularProgressIndicator(color = MaterialTheme.themeColors.progressSpinnerColor)
                }
                Portal("overlay")
            }
        }
    }
}

/**
 * Side menu entries: settings, then terms, and the terms entry sets topDivider.
 */
@Composable
internal fun createSideMenuNavItems(): List<NavItem> {
    return listOf(
        NavItem(
            name = stringResource(id = R.string.gui_menu_app_settings),
            route = Screen.SettingsScreen.route,
            icon = R.drawable.ic_menu_settings
        ),
        NavItem(
            name = stringResource(id = R.string.gui_menu_terms),
            route = Screen.TermsAndConditions.route,
            icon = R.drawable.ic_menu_terms,
            topDivider = true
        )
    )
}

@Composable
internal fun rememberFromStringResource(stringId: Int): MutableState<String> {
    val fetchedString = stringResource(id = stringId)
    return remember {
        mutableStateOf(fetchedString)
    }
}

@Composable
internal fun AppNavigationView(
    isKeyboardOpen: Boolean,
    innerPadding: PaddingValues,
    appNavigation: @Composable () -> Unit
) {
    // The bottom bar space is reserved unless the keyboard is open, in which case the bottom
    // padding drops to 0 dp.
    val bottomPadding = if (isKeyboardOpen) {
        0.dp
    } else {
        MaterialTheme.dimensions.bottomBarPadding
    }
    val contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, bottomPadding)
    Box(Modifier.padding(contentPadding).fillMaxSize(), contentAlignment = Alignment.TopStart) {
        appNavigation()
    }
}

/**
 * Default state with isDialogVisible true. The five leading lambdas fill the first five callback
 * parameters by position.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    LorratixAppTheme(true) {
        AppFrameContent(
            {},
            {},
            {},
            {},
            {},
            AppFrameUiState(), rememberScaffoldState(), true,
            isCarConnected = true,
            allPermissionsGranted = true,
            onClickNotes = { },
            onClickReminder = { },
            onClickStatus = { },
            onClickLocation = { },
            onClickETA = { },
            currentNavItem = remember { mutableStateOf(Screen.WidgetScreen.route) },
            widgetTitle = rememberFromStringResource(stringId = R.string.menu_hub),
            appPopup = null,
            dismissDriverStatus = {},
            navigateFromPopup = {},
            heartbeatState = HeartbeatMonitor.State.STARTING
        )
    }
}

/**
 * Same setup as the default preview, with showExpandedBottomBar set.
 */
@Preview(showBackground = true)
@Composable
fun ExpandedBottomBarPreview() {
    LorratixAppTheme(true) {
        AppFrameContent({}, {}, {}, {}, {},
            uiState = AppFrameUiState(showExpandedBottomBar = true),
            scaffoldState = rememberScaffoldState(),
            isDialogVisible = true,
            isCarConnected = true,
            allPermissionsGranted = true,
            onClickNotes = { },
            onClickReminder = { },
            onClickStatus = { },
            onClickLocation = { },
            onClickETA = { },
            currentNavItem = remember { mutableStateOf(Screen.WidgetScreen.route) },
            widgetTitle = rememberFromStringResource(stringId = R.string.menu_hub),
            appPopup = null,
            dismissDriverStatus = {},
            navigateFromPopup = {},
            heartbeatState = HeartbeatMonitor.State.STARTING
        )
    }
}

/**
 * Overlay and spinner both on, to preview the blocking overlay.
 */
@Preview(showBackground = true)
@Composable
fun NoReadoutPreview() {
    LorratixAppTheme(true) {
        AppFrameContent(
            {},
            {},
            {},
            {},
            {},
            AppFrameUiState(showOverlay = true, showProgress = true), rememberScaffoldState(), true,
            isCarConnected = true,
            allPermissionsGranted = true,
            onClickNotes = { },
            onClickReminder = { },
            onClickStatus = { },
            onClickLocation = { },
            onClickETA = { },
            currentNavItem = remember { mutableStateOf(Screen.WidgetScreen.route) },
            widgetTitle = rememberFromStringResource(R.string.menu_hub),
            appPopup = null,
            dismissDriverStatus = {},
            navigateFromPopup = {},
            heartbeatState = HeartbeatMonitor.State.STARTING
        )
    }
}

/**
 * The hub entry shows the unread count as its badge. The contacts entry points at the
 * contacts-permission screen route.
 */
@Composable
internal fun createNavigationItems(state: AppFrameUiState): List<NavItem> {
    return listOf(
        NavItem(
            name = stringResource(id  = R.string.menu_hub),
            route = Screen.TimelineItemsScreen.route,
            icon = R.drawable.ic_hub,
            badgeCount = state.unreadItemCount
        ),
        NavItem(
            name = stringResource(id  = R.string.gui_widget_widgets),
            route = Screen.WidgetScreen.route,
            icon = R.drawable.ic_widget
        ),
        NavItem(
            name = stringResource(id  = R.string.menu_contacts),
            route = Screen.RequestContactsPermissionScreen.route,
            icon = R.drawable.ic_contacts
        )
    )
}

/**
 * Card at the top of a full-screen tinted layer. Tapping the card calls onClick, and tapping
 * anywhere else on the layer calls onDismiss.
 */
@Composable
fun DriverStatusPopupView(
    contact: AndroidContactData?,
    message: String,
    popupType: AppFramePopupType,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Auto-dismiss after 4 seconds
    DisposableEffect(Unit) {
        // The timer uses the main looper and is keyed on Unit, so it starts when the popup enters
        // composition. onDispose removes it, so a popup closed earlier never fires onDismiss
        // later.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { onDismiss() }
        handler.postDelayed(runnable, AUTO_NOTIFICATION_POPUP_DISMISS_TIME)
        onDispose {
            handler.removeCallbacks(runnable)
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(color = Color(0x0E0E0F4D))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.TopCenter
    ) {
        // A missing contact or name gives an empty name, which still feeds the avatar colours and
        // initials.
        val name = contact?.name.orEmpty()
        val avatarColors = getAvatarColors(name)

        // Padding is applied before and after the background. The outer padding insets the card
        // from the screen edge, the inner padding spaces the content from the card edge, and the
        // click area covers only the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.mediumPadding)
                .background(
                    color = MaterialTheme.themeColors.menuBackgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.xSmallSize)
                )
                .clickable(onClick = onClick)
                .padding(MaterialTheme.dimensions.mediumPadding)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // Reminders show no avatar; every other popup type does.
                if (popupType != AppFramePopupType.Reminder) {
                    Avatar(
                        name = name,
                        initials = name.initials(),
                        typeLabels = emptySet(),
                        photo = contact?.photo,
                        gradient = avatarColors.gradient,
                        textColor = avatarColors.text,
                        avatarSize = MaterialTheme.dimensions.widgetTileAvatarSize
                    )
                }
                Text(
                    text = name,
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight(400),
                    fontSize = 23.sp,
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.dimensions.xSmallPadding,
                            end = MaterialTheme.dimensions.smallPadding
                        )
                        .weight(1f)
                )
                Text(
                    text = stringResource(R.string.memo_details_now),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight(400),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(end = MaterialTheme.dimensions.xSmallPadding)
                )

                // Each request type shares its icon with the matching share type.
                val icon = when (popupType) {
                    AppFramePopupType.DriverStatus, AppFramePopupType.RequestDriverStatus -> R.drawable.ic_driver_status
                    AppFramePopupType.ShareLocation, AppFramePopupType.RequestLocation -> R.drawable.ic_share_location
                    AppFramePopupType.ShareEta, AppFramePopupType.RequestEta -> R.drawable.ic_eta
                    AppFramePopupType.Flag -> R.drawable.ic_bottom_bar_flags_dark
                    AppFramePopupType.Reminder -> R.drawable.ic_memo_reminder
                }

                HeaderContactWithPackageView(
                    MaterialTheme.themeColors.widgetTileColor,
                    icon = icon,
                    iconSizes = 37.dp,
                    verticalPadding = 0.dp
                )
            }

            Text(
                text = message,
                fontSize = 21.sp,
                fontWeight = FontWeight(400),
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier.padding(top = MaterialTheme.dimensions.mediumPadding),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewDriverStatusPopupView() {
    // Sample contact with an empty uri and number, used to preview the driver-status layout.
    LorratixAppTheme {
        DriverStatusPopupView(
            contact = AndroidContactData(
                id = "lookup",
                uri = "",
                name = "Alex Example",
                phoneNumbers = listOf(
                    AndroidPhoneNumber(
                        number = "",
                        type = 0
                    )
                ),
                photo = null
            ),
            message = "Are you getting in the car with someone?",
            popupType = AppFramePopupType.DriverStatus,
            onClick = {},
            onDismiss = {}
        )
    }
}
