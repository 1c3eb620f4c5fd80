package co.lorratix.app.shared.core.components.app_frame

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.location.LocationProvider
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.monitor.domain.manager.IPeerRequestCallbacks
import co.lorratix.app.features.synchronization.monitor.domain.manager.MonitorManager
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.DeleteNoteRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.RequestContactsRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendCancelLocationShareRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendDriverStatusRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendETARequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendLocationRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendNoteRequest
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ValidateCanSendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ContactsResponse
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SessionContactData
import co.lorratix.app.features.synchronization.session.documents.commands.responses.ValidateCanSendMessageResponse
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.voice.DialogProgress
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.HeartbeatServiceHelper
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.features.contacts.domain.search.ContactResolver
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.filterForHasMobilePhoneNumber
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.item_detail.REPLY_PATTERN
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.util.Observer
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

// This file holds the opening part of the AppFrameViewModel class. It takes in the injected
// dependencies, sets up the initial UI state, and starts the collectors that answer commands
// arriving from the session and keep the app's flows and observers running.
//
// Members used here, declared in other parts:
//   private fun trackOnboardingState()
//   private fun syncItemCounts()
//   private fun fetchLatestAppEvent()
//   private fun trackSpeechOutput()
//   private fun trackPreferenceChanges()
//   private fun trackSessionConnectionState()
//   private suspend fun sendFlagsMessage(notification: Notification, messagePayload: SendMessageRequest.MessagePayload): Boolean
//   private suspend fun sendDriverStatus(phoneNumber: String, isShare: Boolean, status: String)
//   private suspend fun sendEta(context: Context, phoneNumber: String, isShare: Boolean, eta: String)
//   private suspend fun sendLocation(context: Context, phoneNumber: String, isShare: Boolean, latitude: Double?, longitude: Double?, expiry: Int?)
class AppFrameViewModel @Inject constructor(
    private val app: Application,
    savedStateHandle: SavedStateHandle,
    onboardingUseCases: OnboardingUseCases,
    private val messageUseCases: InputUseCases,
    private val appEventUseCases: AppEventUseCases,
    private val contactUseCases: ContactUseCases,
    private val inputUseCases: InputUseCases,
    private val flagsUseCases: FlagsUseCases,
    private val systemNotificationUseCases: SystemNotificationUseCases,
    private val appStateManager: AppStateManager,
    val preferencesManager: PreferencesManager,
    private val secureDevicePreferences: SecureDevicePreferences,
    val sessionManager: SessionManager,
    private val ephemeralSessionManagerFactory: EphemeralSessionManagerFactory,
    monitorManager: MonitorManager,
    private val memoUseCases: MemoUseCases,
    private val locationSharingManager: LocationSharingManager,
    private val contactsHelper: ContactsHelper,
    @Named("HandsetHeartbeatServiceHelper") private val heartbeatServiceHelper: HeartbeatServiceHelper
) : EventedViewModel<AppFrameEvent, UIEvent>(app, savedStateHandle), IPeerRequestCallbacks {

    private var afterPermissionsGranted: () -> Unit = {}

    /**
     * This is read once at construction. Later changes to summaryOption update
     * uiState.isSummarizing through preferencesObserver, but not this property.
     */
    val isSummarizing: Boolean =
        preferencesManager.summaryOption != SummaryDisplayOption.NO_SYNOPSES

    var uiState: AppFrameUiState by mutableStateOf(
        AppFrameUiState(
            isSummarizing = isSummarizing
        )
    )

    val heartbeatState = heartbeatServiceHelper.stateFlow

    private val forgetSessionCommandFlow = sessionManager.commands.forgetSessionCommandFlow
        .onEach {
            sessionManager.removeSession()
            sessionManager.deactivateSession()
            emit(UIEvent.ShowSnackbar("Disconnected from car"))
            Log.i(this.javaClass.simpleName, "Disconnecting app")
        }

    /**
     * onEach runs before stateIn stores the value, so isCarConnected only changes after
     * waitForSession and the shared state delivery have returned. It starts as false. Every
     * emission re-runs the delivery, including a change to null.
     */
    val isCarConnected = secureDevicePreferences.activeSessionInformationFlow.map { it != null }.onEach {
        sessionManager.waitForSession()

        val hasLocationPermission =
            LocationProvider.hasLocationPermission(getApplication<Application>())

        val deliveryWasSuccessfull = sessionManager.deliverSharedState(
            username = preferencesManager.flagsIdentifier,
            locationSharingActive = hasLocationPermission,
        )

        Log.d(javaClass.simpleName, "Delivered shared state: $deliveryWasSuccessfull")
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The stored value is compared to the current epoch-millisecond time. A value at or after now
     * hides the prompt, and 0 always shows it. It is read once, when the ViewModel is created.
     */
    private val _showCarPairingPrompt = MutableStateFlow(preferencesManager.showCarPairingPrompt < System.currentTimeMillis())
    val showCarPairingPrompt = _showCarPairingPrompt.asStateFlow()

    private val _appPopup = MutableStateFlow<AppFramePopupItem?>(null)
    val appPopup: StateFlow<AppFramePopupItem?> = _appPopup.asStateFlow()

    private val onboardingStateFlow = onboardingUseCases.getOnboardingStatesFlow()

    private val phoneNumberVipContactListStateFlow = contactsHelper.phoneNumberVipContactListStateFlow

    // Mirrors the progress of the speech output into the UI state
    private val speechOutputObserver = Observer { _, progress ->
        if (progress is DialogProgress.Start) {
            // Only Start sets isSpeaking. Complete and Cancelled clear it, and any other progress
            // leaves it unchanged.
            uiState = uiState.copy(isSpeaking = true)
        } else if (progress is DialogProgress.Complete || progress is DialogProgress.Cancelled) {
            uiState = uiState.copy(isSpeaking = false)
        }
    }

    /**
     * Keys are matched by their literal preference names, so a renamed key stops updating the UI
     * here.
     */
    private val preferencesObserver = Observer { _, key ->
        if (key == "summaryOption") {
            uiState = uiState.copy(
                isSummarizing = preferencesManager.summaryOption != SummaryDisplayOption.NO_SYNOPSES
            )
        } else if (key == "flagsAuthToken") {
            Log.d("AppFrameViewModel", "flagsAuthToken changed")

            // Only a token cleared to null triggers navigation. The splash navigation and the
            // snackbar are emitted together in one list.
            if (preferencesManager.flagsAuthToken == null) {
                emit(
                    listOf<UIEvent>(
                        UIEvent.NavigateAway(Screen.SplashScreen.route),
                        UIEvent.ShowSnackbar("This phone number is now being used on another device. Please re-authenticate")
                    )
                )
            }
        } else if (key == "digestTimeframe") {
            Log.d("AppFrameViewModel", "digestTimeframe changed to ${preferencesManager.digestTimeframe}")

            // This applies the new timeframe to the DialogRunner obtained from getInstance, using
            // the same application context as the dialogRunner field.
            DialogRunner.getInstance(getApplication<Application>())
                .setDigestTimeframe(preferencesManager.digestTimeframe)
        }
    }

    private var dialogRunner: DialogRunner = DialogRunner.getInstance(getApplication<Application>())

    /**
     * lazy delays getInstance until first use, and later reads reuse the same instance.
     */
    private val analyticsHandler: AnalyticsHandler by lazy { AnalyticsHandler.getInstance(getApplication<Application>()) }

    init {
        // The callbacks are registered before any command collector below is launched.
        monitorManager.setPeerRequestCallbacks(this)

        syncItemCounts()

        fetchLatestAppEvent()

        trackSpeechOutput()

        trackPreferenceChanges()

        trackOnboardingState()

        trackSessionConnectionState()

        viewModelScope.launch {
            contactsHelper.contactListProcessingFlow.collect {
            }
        }

        // This cold flow starts running only here, and its removeSession/deactivateSession step
        // runs inside this collector on Dispatchers.IO.
        forgetSessionCommandFlow.onStart {
        }.onEach {
            Log.d(
                javaClass.simpleName,
                "Forget session command flow emitted $it"
            )
        }.filter { it != null }.onEach {
            emit(UIEvent.ShowSnackbar("Removed from car"))
            Log.i(this.javaClass.simpleName, "Removing car")
        }.onCompletion {
            // onCompletion fires on cancellation too. The log is limited to normal completion or
            // an exception, which ends this collector for the rest of the ViewModel's life.
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Forget session command flow completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // The active session id is cleared only after the snackbar event is emitted.
        sessionManager.commands.disconnectCommandFlow.onEach {
            emit(UIEvent.ShowSnackbar("Disconnected from car"))

            // This clears the stored active session id. Other collectors in this file also read
            // the stored session information through activeSessionInformationFlow.
            secureDevicePreferences.setActiveSessionId(null)

            Log.i(this.javaClass.simpleName, "Disconnecting app")
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Disconnect command flow completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.messageSendVerificationRequestFlow.onStart {
        }.onEach {
            Log.d(
                javaClass.simpleName,
                "Message send verification request received"
            )

            // The request is cast to its concrete type without a check, outside any runCatching.
            val request = it.request as ValidateCanSendMessageRequest

            // A message can be sent when its notification is still shown, or it is a flags or SMS message
            val canSend = inputUseCases.getNotificationByKey(request.originalMessageKey)?.let { notification ->
                notification.key?.let { key ->
                    val statusBar = systemNotificationUseCases.getSystemNotification(key)

                    // A missing notification or a null key makes canSend false.
                    statusBar != null || notification.type == NotificationType.FLAG || notification.packageName == "system.sms"
                }
            } ?: false

            Log.d(
                javaClass.simpleName,
                "Message send verification request received can send: $canSend"
            )

            // The response carries the current time in epoch milliseconds.
            sessionManager.commands.sendSuspend(Command(operationId = it.operationId, response = ValidateCanSendMessageResponse(canSend, System.currentTimeMillis())))
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Message send verification request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.contactsRequestFlow.onStart {

        }.onEach {
            Log.d(
                javaClass.simpleName,
                "vip request received"
            )

            val request = it.request as RequestContactsRequest

            // Only contacts with a mobile phone number are returned, at most four
            val foundContacts: Flow<List<ContactDetailWrapper>> = if (request.onlyVip) {
                phoneNumberVipContactListStateFlow
            } else if (request.search.isNotEmpty()) {
                // Each search term is resolved on its own. The results are merged and sorted by
                // ascending distance, and a contact matched by two terms can appear twice.
                val results = request.search.flatMap { search ->
                    ContactResolver(getApplication<Application>()).resolveContact(search).also { contacts ->
                        Log.d(
                            contacts::class.simpleName,
                            "Input: $search, results: ${contacts.map { result -> "\n${result.androidContactData?.name} - ${result.distance}" }}"
                        )
                    }
                }.sortedBy { it.distance }.also { sorted ->
                    Log.d(
                        javaClass.simpleName,
                        "Input: ${request.search.joinToString(", ")}, results: ${sorted.map { result -> "\n${result.androidContactData?.name} - ${result.distance}" }}"
                    )
                }.mapNotNull { result ->
                    ContactDetailWrapper.Builder().apply {
                        // A wrapper can be built from a remote contact, an Android contact or
                        // both. It is kept only if it has a mobile phone number.
                        result.resolvedRemoteContact?.remoteContact?.let { remoteContact = it }
                        result.androidContactData?.let { androidContactData = it }
                    }.build().takeIf { it.hasMobilePhoneNumber }
                }

                flowOf(results)
            } else {
                // filterForHasMobilePhoneNumber applies the same mobile-number rule as the search
                // branch, but to the helper's processed contact list.
                contactsHelper.contactListProcessingFlow.filterForHasMobilePhoneNumber()
            }

            // firstOrNull takes only the first emission. For a StateFlow that is its current
            // value, and for flowOf it is the whole result list. A flow that completes without
            // emitting gives an empty response.
            val response = foundContacts.firstOrNull()?.mapNotNull { contact ->
                SessionContactData.create(
                    contact.identifier ?: return@mapNotNull null,
                    contact.name ?: "",
                    contact.photo,
                )
            }.orEmpty()

            // take(4) counts only contacts that survived the mapping above. The flag reports
            // whether READ_CONTACTS is granted, so an empty list without permission goes out with
            // false.
            sessionManager.commands.sendSuspend(Command(operationId = it.operationId, response = ContactsResponse(response.take(4), ContextCompat.checkSelfPermission(getApplication<Application>(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)))
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Contacts request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        val foundFlags = mutableSetOf<String>()

        sessionManager.commands.messageSendRequestFlow.onStart {
        }.filter { foundFlags.add(it.commandId) }.onEach {
            val request = it.request as SendMessageRequest
            val message = request.message
            val commandId = it.commandId

            Log.d(this.javaClass.simpleName, "Message send request flow started $message $commandId")

            val notification = request.originalMessageKey?.let {
                inputUseCases.getNotificationByKey(
                    it
                )
            }

            val statusBarNotification = notification?.key?.let {
                systemNotificationUseCases.getSystemNotification(it)
            }

            // Reply through the still shown system notification, otherwise as a flags message or an SMS
            val result = if (statusBarNotification != null) {
                // Any Throwable from the reply, not just an Exception, is answered with
                // SendMessageResponse(false), so the car always gets a response on this path.
                try {
                    val success = systemNotificationUseCases.respondToSystemNotification(
                        statusBarNotification,
                        1,
                        REPLY_PATTERN,
                        message.messageBody)
                    SendMessageResponse(success)
                } catch (e: Throwable) {
                    SendMessageResponse(false)
                }
            } else if (notification != null && notification.type == NotificationType.FLAG) {
                val success = sendFlagsMessage(notification, message)

                SendMessageResponse(success, true)
            } else if (notification != null && notification.packageName == "system.sms") {
                val relation = inputUseCases.getNotification(notification.notificationId!!).firstOrNull()!!

                val success = inputUseCases.replyToSms(relation, message.messageBody)

                SendMessageResponse(success)
            } else {
                // An unknown notification type is still answered with false, so the request does
                // not go unanswered.
                Log.w(this.javaClass.simpleName, "Message send request flow received an unknown message type: ${notification?.type}: ${notification?.packageName}")

                SendMessageResponse(false)
            }

            sessionManager.commands.sendSuspend(Command(operationId = it.operationId, response = result))
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Message send request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.sharedStateRequestFlow.onEach {
            val app = getApplication<Application>()

            Log.d(this.javaClass.simpleName, "Shared state request")

            val hasLocationPermission =
                LocationProvider.hasLocationPermission(app)

            // send this block first right away + again after we received the location
            sessionManager.deliverSharedState(
                username = preferencesManager.flagsIdentifier,
                locationSharingActive = hasLocationPermission,
            )

            Log.d(this.javaClass.simpleName, "Start location retrieval")

            // If no fix arrives within 5 seconds, withTimeout throws a
            // TimeoutCancellationException. Cancelling the inner coroutine runs the
            // invokeOnCancellation handler below.
            val location =
                withTimeout(5000L) {
                    suspendCancellableCoroutine<Location?> { continuation ->
                        val locationCallback = object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                Log.d(
                                    this.javaClass.simpleName,
                                    "Location result: $locationResult"
                                )

                                val completionLocation =
                                    LocationProvider.filterBestLocationFromResult(locationResult)

                                // filterBestLocationFromResult may give null, and the request then
                                // completes with no coordinates and no address.
                                continuation.resumeWith(Result.success(completionLocation))
                            }
                        }

                        // This is registered before location updates start, so cancellation at any
                        // point unregisters the callback.
                        continuation.invokeOnCancellation {
                            LocationProvider.stopLocationUpdates(
                                app,
                                locationCallback
                            )
                        }

                        // numberOfUpdates = 1 means onLocationResult runs at most once. That
                        // matters because the continuation may only be resumed once.
                        LocationProvider.startLocationUpdates(
                            locationCallback,
                            app,
                            priority = LocationProvider.Priority.LOW,
                            numberOfUpdates = 1
                        )
                    }
                }

            Log.d(this.javaClass.simpleName, "Location retrieval finished")

            // Geocoding runs only when a location was obtained. Otherwise the address is sent as
            // null.
            val currentAddress = location?.let {
                LocationProvider.getAddressLineFromLocation(
                    app,
                    it.latitude,
                    it.longitude
                )
            }

            Log.d(this.javaClass.simpleName, "Location address: ${currentAddress ?: "not available"}")

            // Only this second delivery carries the operationId, so it is the one that answers the
            // request. The first delivery above has no coordinates.
            sessionManager.deliverSharedState(
                it.operationId,
                preferencesManager.flagsIdentifier,
                location?.latitude,
                location?.longitude,
                currentAddress,
                hasLocationPermission,
            )

            Log.d(this.javaClass.simpleName, "Shared state request finished")

            // The permission prompt is raised only after the car has had its answer with
            // locationSharingActive = false.
            if (!hasLocationPermission) {
                emit(UIEvent.TriggerLocationPermissionRequest)
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // A new identifier is pushed to the car each time it emits, with location permission
        // checked at that moment.
        preferencesManager.flagsIdentifierFlow.onEach {
            sessionManager.deliverSharedState(
                username = it,
                locationSharingActive = LocationProvider.hasLocationPermission(
                    getApplication<Application>()
                ),
            )
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.etaSendRequestFlow.onStart {
        }.onEach {
            // runCatching swallows every failure in this block, including an unexpected request
            // type. In that case no response is sent for the operation.
            runCatching {
                val request = it.request as SendETARequest

                sendEta(getApplication<Application>(), request.phoneNumber, request.isShare, request.eta)

                sessionManager.commands.sendSuspend(
                    Command(
                        operationId = it.operationId,
                        response = SendMessageResponse(true)
                    )
                )
            }
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "ETA index request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.locationSendRequestFlow.onStart {
        }.onEach {
            runCatching {
                val request = it.request as SendLocationRequest

                sendLocation(getApplication<Application>(), request.phoneNumber, request.isShare, request.latitude, request.longitude, request.expiry)

                sessionManager.commands.sendSuspend(
                    Command(
                        operationId = it.operationId,
                        response = SendMessageResponse(true)
                    )
                )
            }
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Location request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.driverStatusRequestFlow.onStart {
        }.onEach {
            runCatching {
                val request = it.request as SendDriverStatusRequest

                sendDriverStatus(request.phoneNumber, request.isShare, request.status)

                sessionManager.commands.sendSuspend(
                    Command(
                        operationId = it.operationId,
                        response = SendMessageResponse(true)
                    )
                )
            }
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Driver status request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.cancelLocationShareFlow.onStart {
        }.onEach {
            runCatching {
                val locationCommand = it.request as SendCancelLocationShareRequest

                val notification = inputUseCases.getNotificationByKey(locationCommand.key)?.notificationId?.let { notificationId ->
                    inputUseCases.getNotification(notificationId).firstOrNull()
                }

                // The negative response is sent when the key maps to no notification or when the
                // notification has no sender.
                if (notification == null || notification !is NotificationWithSender) {
                    sessionManager.commands.sendSuspend(
                        Command(
                            operationId = it.operationId,
                            response = SendMessageResponse(false)
                        )
                    )
                } else {
                    // The positive response follows only after stopSharingLocation returns without
                    // throwing.
                    inputUseCases.stopSharingLocation(
                        notification, preferencesManager, flagsUseCases
                    )

                    sessionManager.commands.sendSuspend(
                        Command(
                            operationId = it.operationId,
                            response = SendMessageResponse(true)
                        )
                    )
                }
            }
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Cancel location share request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // Like the other command collectors, this one runs on Dispatchers.IO inside viewModelScope
        // and stops when the ViewModel is cleared.
        sessionManager.commands.noteSendFlow.onStart {
        }.distinctUntilChangedBy { (it.request as SendNoteRequest).noteText }.onEach {
            runCatching {
                val request = it.request as SendNoteRequest

                memoUseCases.createNoteUseCase(request.noteText)

                sessionManager.commands.sendSuspend(
                    Command(
                        operationId = it.operationId,
                        response = SendMessageResponse(true)
                    )
                )

                Log.d("NoteStatus",
                    "note created " + request.noteText + " " + it.commandId + " and command send from phone")
            }
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Note Send command completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.noteDeleteFlow.onStart {
        }.onEach {
            runCatching {
                val request = it.request as DeleteNoteRequest

                memoUseCases.deleteNoteUseCase(request.noteId)

                sessionManager.commands.sendSuspend(
                    Command(
                        operationId = it.operationId,
                        response = SendMessageResponse(true)
                    )
                )
            }
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Note Delete command completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)
        contactsHelper.load(viewModelScope)
    }

}
