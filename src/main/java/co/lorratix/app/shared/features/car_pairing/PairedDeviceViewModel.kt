package co.lorratix.app.shared.features.car_pairing

import android.app.Application

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.synchronization.session.operation.Operation
import co.lorratix.app.features.synchronization.session.operation.ResumeSessionOperation
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.synchronization.SynchronizationUiEvent

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PairedDeviceViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val secureDevicePreferences: SecureDevicePreferences,
    val sessionManager: SessionManager,
    @Named("DeviceSessionsFlow") deviceSessionsFlow: Flow<Array<Pair<String, SessionInformation>>>,
) : EventedViewModel< ViewModelEvent, UIEvent>(application, savedStateHandle) {


    private val analyticsHandler: AnalyticsHandler by lazy { AnalyticsHandler.getInstance(application) }
    // UI state for the current screen
    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    // Flags and flows for viewmodel
    val sessions = deviceSessionsFlow.map { sessionList ->
        sessionList.map { it.first }
    }
    val sessionEstablished = secureDevicePreferences.sessionEstablishedFlow


    init {
        // Observes when there are no more active sessions to hide the progress overlay
        viewModelScope.launch {
            secureDevicePreferences.activeSessionInformationFlow.collect { activeSessionInformation ->
                if (activeSessionInformation == null) {
                    // Runs on each null emission, so the overlay is hidden whenever the active
                    // session goes away, even if no operation was running.
                    _uiState.value = uiState.value.copy(showCancelOperationButton = false)
                    emit(UIEvent.ToggleOverlay(false, false))
                }
            }
        }
    }

    /**
     * UI state of the current screen
     */
    data class UIState(
        val showForgetDeviceConfirmationDialog: Boolean = false,
        val showCancelOperationButton: Boolean = false,
        val isForgetSessionInProgress: Boolean = false,
    )

    /**
     * Toggles the forget device confirmation dialog, or sets it to [force] when given
     */
    fun toggleForgetDeviceConfirmationDialog(force: Boolean? = null) {
        /**
         * A null force flips the current value. True or false sets it directly.
         */
        _uiState.value = uiState.value.copy(showForgetDeviceConfirmationDialog = force ?: !uiState.value.showForgetDeviceConfirmationDialog)
    }

    //region Forget session
    /**
     * Method to handle forget device confirmation
     */
    fun forgetSession(sessionId: String) {
        analyticsHandler.trackUserAction("aaos_forget_phone")
        // Unknown ids are ignored silently, but the analytics action above has already been
        // tracked by then.
        if (secureDevicePreferences.sessions.containsKey(sessionId)) {
            // Close the dialog before emitting, so it is not still open while the forget runs.
            toggleForgetDeviceConfirmationDialog(force = false)
            emit(SynchronizationUiEvent.ForgetSession(sessionId))
            // In this class only forgetSessionFailed clears this flag, so a failed forget must
            // call it to re-enable the UI.
            _uiState.update { currentState -> currentState.copy(isForgetSessionInProgress = true) }
        }
    }

    /**
     * Reset progress state when forgetting a session fails
     */
    fun forgetSessionFailed() {
        _uiState.update { currentState -> currentState.copy(isForgetSessionInProgress = false) }
    }
    //endregion

    //region Toggle active session connection state
    /**
     * Disconnect and deactivate the current active session
     */
    fun toggleSessionState() {
        viewModelScope.launch {
            // Show the overlay before any suspending call so the user sees progress at once. Every
            // branch reaches the clean-up below.
            emit(UIEvent.ToggleOverlay(true, true))
            if (secureDevicePreferences.activeSessionInformation != null) {
                // Disconnect the active session
                val disconnectResult: Operation.Result = sessionManager.disconnectSession()

                // The session is deactivated only after the disconnect completes. A result that is
                // neither complete nor cancelled shows no snackbar, but the overlay is still
                // hidden below.
                if (disconnectResult.complete) {
                    analyticsHandler.trackUserAction("aaos_disconnected_phone")
                    // Deactivate the current active session
                    sessionManager.deactivateSession()
                    onEvent(ViewModelEvent.ShowSnackbar("Car disconnected"))
                } else if (disconnectResult.cancelled) {
                    onEvent(ViewModelEvent.ShowSnackbar("Car disconnect was cancelled on the headunit"))
                }
            } else {
                // No active session to disconnect
                onEvent(ViewModelEvent.ShowSnackbar("Car not connected"))
            }

            // UI state clean up
            emit(UIEvent.ToggleOverlay(false, false))
            _uiState.value = uiState.value.copy(showCancelOperationButton = false)
        }
    }

    /**
     * Cancel a running resume session operation
     */
    fun cancelResume() {
        viewModelScope.launch {
            // Cancels by operation class, so it targets a running ResumeSessionOperation.
            sessionManager.cancelOperation(ResumeSessionOperation::class.java)
        }
    }
    //endregion
}
