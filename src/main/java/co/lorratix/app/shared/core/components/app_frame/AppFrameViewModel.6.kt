package co.lorratix.app.shared.core.components.app_frame

import android.app.Application
import android.content.ActivityNotFoundException
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.synchronization.monitor.domain.manager.IPeerRequestCallbacks
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import co.lorratix.app.shared.features.synchronization.SynchronizationEvent
import co.lorratix.app.shared.features.synchronization.forgetSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppFrameViewModel(
    private val app: Application,
    private val preferencesManager: PreferencesManager,
    private val sessionManager: SessionManager,
    private val locationSharingManager: LocationSharingManager,
    private val contactsHelper: ContactsHelper
): EventedViewModel<AppFrameEvent, UIEvent>(), IPeerRequestCallbacks {

    /**
     * Must be assigned before PushToTalk, StopPushToTalk or ReadOut is handled, or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogRunner: DialogRunner

    /**
     * Only a non-null flagsIdentifier counts as an account. Otherwise the callback never runs and
     * the user is sent to registration.
     */
    fun verifyFlagsAccountExists(successCallback: () -> Unit) {
        // For now, we just check for an identifier

        if (preferencesManager.flagsIdentifier != null) {
            successCallback()
        } else {
            emit(UIEvent.NavigateAway(route = Screen.FlagsRegistrationScreen.route))
        }
    }

    private fun trackSessionConnectionState() {
        // Only non-null session starts are tracked, one event per emission, for as long as
        // viewModelScope lives.
        sessionManager.currentSessionStart
            .filterNotNull()
            .onEach {
                getAnalyticsHandler().trackUserAction(
                    "aaos_connected"
                )
            }
            .launchIn(viewModelScope)
    }

    private fun onReadOutButtonClicked() {
        emit(UIEvent.ReadScreenContent)
    }

    private fun onNavigate(route: String?) {

        val optionsBuilder = NavOptions.Builder()

        // The four listed routes pop back to WidgetScreen and keep it, so moving between them
        // never stacks copies above it. A null route skips this and is emitted with plain options.
        route?.also {
            if (
                route == Screen.WidgetScreen.route ||
                route == Screen.TimelineItemsScreen.route ||
                route == Screen.RequestContactsPermissionScreen.route ||
                route == Screen.ParkingItemsScreen.route
            ) {
                // With inclusive set to false, WidgetScreen stays on the back stack and only the
                // entries above it are removed.
                optionsBuilder.setPopUpTo(Screen.WidgetScreen.route, false)
            }
        }

        emit(UIEvent.NavigateAway(route = route, options = optionsBuilder.build()))
    }

    private fun onStopPushToTalk() {
        // The listening indicator is cleared here directly, not left to the capture-finished
        // callback.
        dialogRunner.stop()
        onVoiceCaptureFinished()
    }

    private fun onPushToTalk() {
        // The lambdas are matched by position: ready, started, capture finished, result, error.
        dialogRunner.listen(
            { onVoiceInputReady() },
            { onVoiceInputStarted() },
            { onVoiceCaptureFinished() },
            { onVoiceInputReceived(it) },
            { onVoiceInputError(it) }
        )
    }

    private fun onVoiceInputReady() {
        // set UI state to indicate talking / waiting for input
        setUiState(getUiState().copy(isReceivingInput = true))
    }

    private fun onVoiceInputReceived(result: List<UIEvent>) {
        emit(result)
    }

    private fun onVoiceCaptureFinished() {
        // remove audio listening indicator
        setUiState(getUiState().copy(isReceivingInput = false))
    }

    /**
     * error is a string resource id. An id that does not resolve makes getString throw
     * Resources.NotFoundException.
     */
    private fun onVoiceInputError(error: Int) {
        // show snackbar with error message
        val strMsg = app.resources.getString(error)
        emit(UIEvent.ShowSnackbar(strMsg))

        // The listening flag is also cleared on error, so the indicator does not stay on.
        setUiState(getUiState().copy(isReceivingInput = false))
    }

    // the intent is passed down to the activity via the emitted event
    private fun onPermissionsRequested() {
        emit(UIEvent.TriggerPermissionRequest)
    }
    private fun onPermissionsResultReceived() {
        emit(UIEvent.PermissionWasRequested)
    }

    private fun onToggleNotificationCaptureState(command: String) {
        emit(UIEvent.TrackUserAction("toggle_notification_capture_state_${command}"))
        // Only the exact command "start" turns capture on. Any other value, including an unknown
        // one, turns it off.
        preferencesManager.shouldCaptureNotifications = command == "start"
        emit(AppFrameworkUIEvent.ToggleNotificationCaptureState(command))
    }

    private fun onOpenPartnerApp(packageName: String) {
        try {
            // This returns null when the package is not installed or has no launchable activity.
            // That case shows a snackbar instead of throwing.
            val intent = app.packageManager.getLaunchIntentForPackage(packageName)
            if (intent == null) {
                val strMsg = app.resources.getString(R.string.partner_app_not_installed_snackbar)
                emit(UIEvent.ShowSnackbar(strMsg))
            } else {
                // Launch intents from getLaunchIntentForPackage carry FLAG_ACTIVITY_NEW_TASK,
                // which starting from an Application context requires.
                app.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            emit(UIEvent.ShowSnackbar("Partner app installed but could not be opened: ${packageName}"))
            e.printStackTrace()
        }
    }

    private fun onToggleSummarizationOption() {
        // The new option comes from the UI state's isSummarizing, not from the stored preference.
        // Only the preference is written here.
        preferencesManager.summaryOption = if (getUiState().isSummarizing) {
            SummaryDisplayOption.NO_SYNOPSES
        } else {
            SummaryDisplayOption.SPECIFIC_OR_GENERIC
        }
    }

    private fun onVoiceHelpPanel() {
        setUiState(getUiState().copy(isVoiceHelpPanelExpanded = !getUiState().isVoiceHelpPanelExpanded))
    }

    private fun onNewFlagMessageButtonTapped() {
        emit(
            UIEvent.NavigateAway(
            Screen.FlagsContactsOverviewScreen.route,
            NavOptions.Builder().setPopUpTo(Screen.WidgetScreen.route, false).build()
            )
        )
    }

    private fun onFeedbackCancelled() {
        setUiState(getUiState().copy(isGeneralFeedbackPanelExpanded = false))
    }

    private fun onFeedbackToggle() {
        setUiState(getUiState().copy(isGeneralFeedbackPanelExpanded = !getUiState().isGeneralFeedbackPanelExpanded))
    }

    private fun onKeyboardStateChanged(keyboardOpen: Boolean) {
        setUiState(getUiState().copy(isKeyboardOpen = keyboardOpen))
    }

    private fun onOverlayTapped() {
        emit(UIEvent.ShowSnackbar("Please complete the onboarding steps before continuing"))
    }

    private fun onBottomBarMoreClicked() {
        setUiState(getUiState().copy(showExpandedBottomBar = !getUiState().showExpandedBottomBar))
    }

    private fun onCarConnectionButtonClicked() {
        setUiState(getUiState().copy(isCarConnectionPanelExpanded = !getUiState().isCarConnectionPanelExpanded))
    }

    private fun onDismissCarConnectionPanel() {
        // Sets the panel to closed instead of toggling it, so a repeated dismiss keeps it closed.
        setUiState(getUiState().copy(isCarConnectionPanelExpanded = false))
    }

    /**
     * Events not matched here fall through to the base class handler.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is AppFrameEvent.Navigate -> { onNavigate(event.route) }
            is AppFrameEvent.PushToTalk -> { onPushToTalk() }
            is AppFrameEvent.StopPushToTalk -> { onStopPushToTalk() }
            is AppFrameEvent.SetUiMode -> {
                setUiState(getUiState().copy(uiMode = event.uiMode))
            }
            is AppFrameEvent.PermissionsRequested -> { onPermissionsRequested() }
            is AppFrameEvent.PermissionsResultReceived -> { onPermissionsResultReceived() }
            is AppFrameEvent.ToggleNotificationCaptureState -> { onToggleNotificationCaptureState(event.command) }
            is AppFrameEvent.OpenPartnerApp -> { onOpenPartnerApp(event.packageName) }
            is AppFrameEvent.ToggleSummarizationOption -> { onToggleSummarizationOption() }
            is AppFrameEvent.ToggleInformationDrawer -> { onVoiceHelpPanel() }
            is AppFrameEvent.NewFlagMessageButtonTapped -> { onNewFlagMessageButtonTapped() }
            is AppFrameEvent.FeedbackToggleClicked -> { onFeedbackToggle() }
            is AppFrameEvent.FeedbackCancelled -> { onFeedbackCancelled() }
            is AppFrameEvent.KeyboardStateChanged -> { onKeyboardStateChanged(event.keyboardOpen) }
            is AppFrameEvent.OverlayClicked -> { onOverlayTapped() }
            is AppFrameEvent.CarConnected -> { onCarConnected() }
            is AppFrameEvent.CarDisconnected -> { onCarDisconnected() }
            is AppFrameEvent.BottomBarMoreClicked -> { onBottomBarMoreClicked() }
            is AppFrameEvent.ReadOutButtonClicked -> { onReadOutButtonClicked() }
            is AppFrameEvent.CarConnectionButtonClicked -> { onCarConnectionButtonClicked() }
            is AppFrameEvent.CarConnectionPanelDismissed -> { onDismissCarConnectionPanel() }
            is ViewModelEvent.ReadOut -> {
                // The readout script is built from the UI and location sharing state as they are
                // at this moment.
                dialogRunner.startDialog(
                    MainMatchedCommands.GetWidgetScreenReadout(
                        app.baseContext,
                        getUiState(),
                        locationSharingManager.state
                    ).script
                )
            }
            is ViewModelEvent.RemoveSession -> {
                clearActiveSession()
            }
            is AppFrameEvent.ReloadContacts -> {
                contactsHelper.reload(viewModelScope)
            }
            is SynchronizationEvent.ForgetSession -> {
                // Disconnect runs first, inside the coroutine, so forgetSession starts only after
                // disconnectSession has returned.
                viewModelScope.launch {
                    getSessionManager().disconnectSession()
                    forgetSession(
                        getSessionManager(),
                        app.baseContext,
                        event.sessionId,
                        forgetSessionSucceeded(event),
                        forgetSessionFailed(),
                        forgetSessionDismissed()
                    )
                }
            }

            else -> super.onEvent(event)
        }
    }
}
