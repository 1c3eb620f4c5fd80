package co.lorratix.app.shared.core.components.app_frame

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.synchronization.monitor.domain.manager.IPeerRequestCallbacks
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendMessageRequest
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.synchronization.session.operation.Operation
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.HeartbeatServiceHelper
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.domain.use_case.sendFlagsDataMessage
import co.lorratix.app.shared.features.flags.presentation.new_message.shareLocationTimeoutInSeconds
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class AppFrameViewModel(
    private val contactUseCases: ContactUseCases,
    private val inputUseCases: InputUseCases,
    private val flagsUseCases: FlagsUseCases,
    val appStateManager: AppStateManager,
    val preferencesManager: PreferencesManager,
    val sessionManager: SessionManager,
    private val ephemeralSessionManagerFactory: EphemeralSessionManagerFactory,
    val locationSharingManager: LocationSharingManager,
    private val heartbeatServiceHelper: HeartbeatServiceHelper
) : EventedViewModel<AppFrameEvent, UIEvent>(), IPeerRequestCallbacks {
    class AppFrameworkUIEvent : UIEvent() {
        data class ToggleNotificationCaptureState(val command : String) : UIEvent()
    }

    var afterPermissionsGranted: (() -> Unit)? = null

    var uiState: AppFrameUiState by mutableStateOf(AppFrameUiState())

    val heartbeatState: StateFlow<HeartbeatMonitor.State>
    val isCarConnected: StateFlow<Boolean>
    private val _showCarPairingPrompt: MutableStateFlow<Boolean>
    val showCarPairingPrompt: StateFlow<Boolean>
    private val _appPopup: MutableStateFlow<AppFramePopupItem?>
    val appPopup: StateFlow<AppFramePopupItem?>

    private suspend fun sendFlagsMessage(
        contextNotification: Notification?,
        messagePayload: SendMessageRequest.MessagePayload
    ): Boolean {
        // Only FLAG notifications can be answered this way. Anything else, including null, returns
        // false so the caller knows nothing was sent.
        if (contextNotification == null || contextNotification.type != NotificationType.FLAG)
            return false

        // Without a notification id, the owning thread cannot be looked up, so this is treated as
        // a send failure rather than an error.
        val notificationId = contextNotification.notificationId ?: return false
        val notification = inputUseCases.getNotification(notificationId).firstOrNull()
        val flagParticipant = notification?.participants?.find{ !it.isOwner }
        // The recipient is the first participant that is not the owner. If there is none, or it
        // has no remote unique id, the send returns false.
        val flagPhoneNumber = flagParticipant?.remoteContact?.uniqueId ?: return false
        // Look the contact up by phone number when the participant has no named system contact
        val systemContact = flagParticipant.systemContact
            ?.takeIf { it.androidContactData?.name != null }
            ?: ContactsHelper.getSystemContactFromPhoneNumber(flagPhoneNumber, contactUseCases)

        val flagsUser = FlagsUser(
            sanitizePhoneNumber(flagPhoneNumber, preferencesManager.flagsCountryCode ?: "") ?: "",
        )
        
        val flagsMessage = FlagsMessage(
            messageStatement = FlagsMessageStatement(messagePayload.messageBody),
            sender = flagsUser,
            threadId = contextNotification.flagsMessageThreadId,
            isVoiceInput = true
        )

        val response = flagsUseCases.sendMessage(flagsMessage, systemContact, false)

        // Only Resource.Success counts as delivered. Any other result reports false.
        return response is Resource.Success
    }

    private suspend fun sendLocation(
        context: Context,
        phoneNumber: String,
        isShare: Boolean,
        latitude: Double?,
        longitude: Double?,
        expiryInHours: Int?
    ) {
        // A request carries only text. A share needs latitude, longitude and expiry all non-null,
        // otherwise the function returns without sending anything.
        val payload = when {
            !isShare -> FlagsDataMessagePayload.RequestLocation(
                text = context.getString(R.string.gui_label_please_share_eta)
            )

            latitude !=null && longitude != null && expiryInHours != null -> FlagsDataMessagePayload.SharedLocation(
                latitude = latitude,
                longitude = longitude,
                hours = shareLocationTimeoutInSeconds(expiryInHours),
            )

            else -> return
        }

        sendFlagsDataMessage(flagsUseCases, phoneNumber, payload, preferencesManager, null, contactUseCases)
    }

    private suspend fun sendDriverStatus(
        phoneNumber: String,
        isShare: Boolean,
        status: String?,
    ) {
        // As with location, sharing with a null status sends nothing, while a request needs no
        // status.
        val payload = when {
            !isShare -> FlagsDataMessagePayload.RequestDriverStatus()
            status != null ->  FlagsDataMessagePayload.DriverStatus(
                status = status
            )
            else -> return
        }

        sendFlagsDataMessage(flagsUseCases, phoneNumber, payload, preferencesManager, null, contactUseCases)
    }

    private suspend fun sendEta(
        context: Context,
        phoneNumber: String,
        isShare: Boolean,
        eta: String?,
    ) {
        // Unlike location and driver status, a share always sends. A missing eta falls back to
        // fifteen minutes from the current time.
        val payload = if (!isShare)
            FlagsDataMessagePayload.RequestEta(
                text = context.getString(R.string.gui_label_please_share_eta)
            )
        else
            FlagsDataMessagePayload.SharedEta(
                eta = eta ?: ETATime.fifteenMinutesFromNowToIso()
            )
        sendFlagsDataMessage(flagsUseCases, phoneNumber, payload, preferencesManager, null, contactUseCases)
    }

    override fun onResumeRequest(
        sessionId: String,
        operationId: String,
        isSuccess: Boolean
    ) {
        Log.d(this::class.simpleName, "Resume request received")
        // This runs in viewModelScope, so it is cancelled if the view model is cleared before the
        // session is resumed.
        this.viewModelScope.launch {
            var operationResult: Operation.Result? = null
            ephemeralSessionManagerFactory.getInstance(sessionId) { ephemeralSessionManager ->
                operationResult = ephemeralSessionManager.onResumeRequest(sessionId, operationId, isSuccess)
            }

            // operationResult is only assigned inside the getInstance callback, which the compiler
            // cannot track, hence the suppression. If the callback never runs or no result is
            // accepted, no session is established and only a log line is written.
            @Suppress("KotlinConstantConditions")
            if (operationResult?.accepted == true) {
                sessionManager.establishSession(sessionId)
            } else {
                Log.d("AppFrameViewModel", "Failed to establish session")
            }
        }
    }

    // Hide the app popup
    fun clearAppPopup() {
        _appPopup.value = null
    }

    fun clearShowCarPairingPrompt() {
        // Long.MAX_VALUE is used as a never-reached time, so the prompt is suppressed permanently
        // once the user has started pairing.
        preferencesManager.showCarPairingPrompt = Long.MAX_VALUE
        _showCarPairingPrompt.value = false
        // Pairing is accepted here, so the user is taken straight to the car connection screen.
        onEvent(ViewModelEvent.NavigateAway(Screen.CarConnectionScreen.route))
    }

    fun dismissShowCarPairingPrompt() {
        // hide for 1 hour
        preferencesManager.showCarPairingPrompt = System.currentTimeMillis() + 3_600_000L
        _showCarPairingPrompt.value = false
    }

    private fun onCarConnected() {

    }

    private fun onCarDisconnected() {
    }

    private fun onVoiceInputStarted() {

    }

    private fun clearActiveSession() {
        // The disconnect runs asynchronously, so this returns before the session is actually
        // disconnected.
        viewModelScope.launch {
            Log.d(this::class.simpleName, "Clearing active session")
            sessionManager.disconnectSession()
        }
    }

    fun onReady() {
        val state = uiState

        val flagsId = preferencesManager.flagsIdentifier

        // Registration is skipped when the stored flags identifier is null, empty or whitespace
        // only.
        uiState = state.copy(
            skipRegistration = flagsId.isNullOrBlank(),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Unbinding here ties the heartbeat service binding to the lifetime of this view model.
        heartbeatServiceHelper.unbindService()
    }
}
