/*
 * Drives the app frame screen: keeps a Compose-observed AppFrameUiState current and answers
 * commands the car sends over the active session. The init block registers the peer request
 * callbacks and starts the state trackers. It then launches one collector per session command flow
 * on Dispatchers.IO; each casts the request, does the work through the use cases and sends a
 * Command with the same operationId back through sessionManager.commands. UI actions come in
 * through onEvent and go out through emit as navigation, snackbars or permission requests, while
 * flag and flags data popups go through showPopupItem into appPopup. onCleared unbinds the
 * heartbeat service and removes the two observers added at init.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.features.location.LocationProvider
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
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
import co.lorratix.app.features.synchronization.session.operation.Operation
import co.lorratix.app.features.voice.DialogProgress
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.HeartbeatServiceHelper
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.features.contacts.domain.search.ContactResolver
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.filterForHasMobilePhoneNumber
import co.lorratix.app.shared.features.flags.domain.model.DriverStatusItem
import co.lorratix.app.shared.features.flags.domain.model.DrivingStatusUi
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.model.toDrivingStatusUi
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.domain.use_case.sendFlagsDataMessage
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.flags.presentation.new_message.shareLocationTimeoutInSeconds
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item.TimelineItemViewModel
import co.lorratix.app.shared.features.messages.presentation.item_detail.REPLY_PATTERN
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases
import co.lorratix.app.shared.features.synchronization.SynchronizationEvent
import co.lorratix.app.shared.features.synchronization.forgetSession
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.util.Observer
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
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
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One hour: 1000 ms × 60 × 60 = 3,600,000 ms. dismissShowCarPairingPrompt adds it to the current
 * time, so the prompt stays hidden until that moment.
 */
const val SHOW_CAR_PAIRING_PROMPT_DISMISS_DELAY_MILLIS = 1000 * 60 * 60L

/**
 * Builds the key stored in preferencesManager.displayedNotifications. Notifications from the
 * reminders package get a key of id plus package name, which stays the same across updates. All
 * others append lastUpdatedAt: id "42" updated at 1000 gives "42-1000", and a later update at 2000
 * gives "42-2000", a new key, so showPopupItem can show that notification again.
 */
fun Notification.notificationIdWithUpdatedTimestamp(): String =
    if (packageName == "co.lorratix.app.reminders") "$notificationId-$packageName" else "$notificationId-$lastUpdatedAt"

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
    internal val app: Application,
    savedStateHandle: SavedStateHandle,
    onboardingUseCases: OnboardingUseCases,
    private val messageUseCases: InputUseCases,
    private val appEventUseCases: AppEventUseCases,
    private val contactUseCases: ContactUseCases,
    private val inputUseCases: InputUseCases,
    private val flagsUseCases: FlagsUseCases,
    private val systemNotificationUseCases: SystemNotificationUseCases,
    val appStateManager: AppStateManager,
    val preferencesManager: PreferencesManager,
    internal val secureDevicePreferences: SecureDevicePreferences,
    val sessionManager: SessionManager,
    private val ephemeralSessionManagerFactory: EphemeralSessionManagerFactory,
    monitorManager: MonitorManager,
    private val memoUseCases: MemoUseCases,
    val locationSharingManager: LocationSharingManager,
    private val contactsHelper: ContactsHelper,
    @Named("HandsetHeartbeatServiceHelper") private val heartbeatServiceHelper: HeartbeatServiceHelper
) : EventedViewModel<AppFrameEvent, UIEvent>(app, savedStateHandle), IPeerRequestCallbacks {

    /**
     * Pending action for after a permission grant; onPermissionsDenied replaces it with an empty
     * lambda so an old action is dropped.
     */
    var afterPermissionsGranted: () -> Unit = {}

    /**
     * Read once at construction; later changes of the summary option reach uiState only through
     * preferencesObserver, not through this field.
     */
    val isSummarizing: Boolean =
        preferencesManager.summaryOption != SummaryDisplayOption.NO_SYNOPSES

    /**
     * Compose state holding the whole frame state; every update does uiState = uiState.copy(...)
     * of the current value, so fields written by other collectors are carried over.
     */
    var uiState: AppFrameUiState by mutableStateOf(
        AppFrameUiState(
            isSummarizing = isSummarizing
        )
    )

    /**
     * Exposes the heartbeat helper's state flow unchanged.
     */
    val heartbeatState = heartbeatServiceHelper.stateFlow

    /**
     * Cold flow that does nothing until init launches it. init appends its own filter and onEach
     * after this onEach, so these steps run for every emission, null included. The session is
     * removed and deactivated before the "Removed from car" snackbar is emitted.
     */
    private val forgetSessionCommandFlow = sessionManager.commands.forgetSessionCommandFlow
        .onEach {
            sessionManager.removeSession()
            sessionManager.deactivateSession()
            emit(UIEvent.ShowSnackbar("Disconnected from car"))
            Log.i(this.javaClass.simpleName, "Disconnecting app")
        }

    /**
     * True while active session information is stored. On each change it first waits for the
     * session, then delivers the shared state with the flags identifier and the current location
     * permission. Because onEach suspends until delivery returns, stateIn publishes the new value
     * only after that. SharingStarted.Eagerly starts this at construction, with false until the
     * first emission.
     */
    val isCarConnected = secureDevicePreferences.activeSessionInformationFlow.map { it != null }.onEach {
        sessionManager.waitForSession()

        val hasLocationPermission =
            LocationProvider.hasLocationPermission(getApplication<Application>())

        val deliveryWasSuccessfull = sessionManager.deliverSharedState(
            flagsIdentifier = preferencesManager.flagsIdentifier,
            hasLocationPermission = hasLocationPermission,
        )

        Log.d(javaClass.simpleName, "Delivered shared state: $deliveryWasSuccessfull")
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The preference holds a time in milliseconds until which the prompt stays hidden, and the
     * prompt shows once that time has passed. The comparison runs only here at construction: a
     * stored value one hour ahead keeps the prompt false for this view model even after the hour
     * ends.
     */
    private val _showCarPairingPrompt = MutableStateFlow(preferencesManager.showCarPairingPrompt < System.currentTimeMillis())
    val showCarPairingPrompt = _showCarPairingPrompt.asStateFlow()

    /**
     * Popup currently shown: showPopupItem sets it and clearAppPopup resets it to null.
     */
    private val _appPopup = MutableStateFlow<AppFramePopupItem?>(null)
    val appPopup: StateFlow<AppFramePopupItem?> = _appPopup.asStateFlow()

    private val onboardingStateFlow = onboardingUseCases.getOnboardingStatesFlow()

    /**
     * Source of the contact list returned when a contacts request asks for onlyVip.
     */
    private val phoneNumberVipContactListStateFlow = contactsHelper.phoneNumberVipContactListStateFlow

    // Mirrors the progress of the speech output into the UI state
    private val speechOutputObserver = Observer { _, progress ->
        if (progress is DialogProgress.Start) {
            // Only Start sets isSpeechOutputActive. Complete and Cancelled clear it, and any other progress
            // leaves it unchanged.
            uiState = uiState.copy(isSpeechOutputActive = true)
        } else if (progress is DialogProgress.Complete || progress is DialogProgress.Cancelled) {
            uiState = uiState.copy(isSpeechOutputActive = false)
        }
    }

    /**
     * Reacts to preference keys by name; any other key is ignored. A summaryOption change
     * recomputes isSummarizing, a flagsAuthToken change to null sends the user to the splash
     * screen, and a digestTimeframe change is copied into the DialogRunner.
     */
    private val preferencesObserver = Observer { _, key ->
        if (key == "summaryOption") {
            uiState = uiState.copy(
                isSummarizing = preferencesManager.summaryOption != SummaryDisplayOption.NO_SYNOPSES
            )
        } else if (key == "flagsAuthToken") {
            Log.d("AppFrameViewModel", "flagsAuthToken changed")

            // Only a removed token navigates away; a new non-null token leaves the screen as it
            // is.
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

            // Sets the timeframe on the DialogRunner returned by getInstance for the application,
            // the same call used to initialize dialogRunner.
            DialogRunner.getInstance(getApplication<Application>())
                .digestTimeframe = preferencesManager.digestTimeframe
        }
    }

    /**
     * trackSpeechOutput registers speechOutputObserver on this runner, and onCleared removes it
     * again.
     */
    private var dialogRunner: DialogRunner = DialogRunner.getInstance(getApplication<Application>())

    /**
     * Fetched lazily, so the handler is obtained only on the first analytics call, which comes
     * from trackSessionConnectionState when a session starts.
     */
    private val analyticsHandler: AnalyticsHandler by lazy { AnalyticsHandler.getInstance(getApplication<Application>()) }

    /**
     * Registers the peer request callbacks first, so resume requests reach onResumeRequest. It
     * then starts the trackers, launches the session command collectors, and starts the contact
     * load last.
     */
    init {
        monitorManager.setPeerRequestCallbacks(this)

        syncItemCounts()

        fetchLatestAppEvent()

        trackSpeechOutput()

        trackPreferenceChanges()

        trackOnboardingState()

        trackSessionConnectionState()

        // Keeps contactListProcessingFlow collected for the lifetime of viewModelScope and
        // discards every value.
        viewModelScope.launch {
            contactsHelper.contactListProcessingFlow.collect {
            }
        }

        // The only place forgetSessionCommandFlow is collected. The filter comes after the logging
        // onEach, so null emissions are logged but do not show the snackbar.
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
            // onCompletion receives null on normal completion, the thrown exception on failure, or
            // a CancellationException when viewModelScope is cancelled. Only the first two cases
            // are logged, here and in the collectors below.
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Forget session command flow completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // Each disconnect command shows a snackbar and clears the stored active session id.
        sessionManager.commands.disconnectCommandFlow.onEach {
            emit(UIEvent.ShowSnackbar("Disconnected from car"))

            secureDevicePreferences.activeSessionId = null

            Log.i(this.javaClass.simpleName, "Disconnecting app")
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Disconnect command flow completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // Answers the car's check whether a reply to a given message can be sent. The response
        // carries the answer and the current time.
        sessionManager.commands.messageSendVerificationRequestFlow.onStart {
        }.onEach {
            Log.d(
                javaClass.simpleName,
                "Message send verification request received"
            )

            val request = it.request as ValidateCanSendMessageRequest

            // A message can be sent when its notification is still shown, or it is a flags or SMS message
            val canSend = inputUseCases.getNotificationByKey(request.originalMessageKey)?.let { notification ->
                notification.key?.let { key ->
                    val statusBar = systemNotificationUseCases.getSystemNotification(key)

                    // Examples: a notification whose key still has a system notification gives
                    // true whatever its type. A FLAG or "system.sms" notification gives true
                    // without one. An unknown key, or a notification with a null key, falls to the
                    // elvis and gives false.
                    statusBar != null || notification.type == NotificationType.FLAG || notification.packageName == "system.sms"
                }
            } ?: false

            Log.d(
                javaClass.simpleName,
                "Message send verification request received can send: $canSend"
            )

            // Reusing the request's operationId ties this response to the car's request.
            sessionManager.commands.sendSuspend(Command(operationId = it.operationId, response = ValidateCanSendMessageResponse(canSend, System.currentTimeMillis())))
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Message send verification request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // Picks the contact source from the request: the VIP list when onlyVip is set, resolved
        // matches when search terms are given, otherwise the whole processed contact list filtered
        // to mobile numbers. Only the first list each source emits is used.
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
                // Each search term is resolved on its own, and the matches from all terms are
                // merged and sorted by ascending distance. For terms "Ann" and "Bob" with matches
                // at 0.3 and 0.1, the 0.1 match comes first. There is no deduplication, so a
                // contact matched by both terms appears twice.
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
                        // The remote contact is set only when resolution found one, and the
                        // Android data only when present; takeIf then drops any wrapper without a
                        // mobile phone number.
                        result.resolvedRemoteContact?.remoteContact?.let { remoteContact = it }
                        result.androidContactData?.let { androidContactData = it }
                    }.build().takeIf { it.hasMobilePhoneNumber }
                }

                // Wrapped in flowOf so all three branches give the same Flow type that firstOrNull
                // reads below.
                flowOf(results)
            } else {
                contactsHelper.contactListProcessingFlow.filterForHasMobilePhoneNumber()
            }

            // firstOrNull suspends until the chosen flow emits its first list and gives null if it
            // completes empty, which orEmpty turns into an empty list. Contacts without an
            // identifier are skipped, and a missing name becomes an empty string.
            val response = foundContacts.firstOrNull()?.mapNotNull { contact ->
                SessionContactData.create(
                    contact.identifier ?: return@mapNotNull null,
                    contact.name ?: "",
                    contact.photo,
                )
            }.orEmpty()

            // take(4) applies after mapping, so the four returned are the first four that had an
            // identifier. The response also reports whether READ_CONTACTS is granted at this
            // moment.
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

        // Command ids already handled by the message send collector, kept for the lifetime of the
        // view model. Set.add returns false for an id already present, so a repeated command is
        // dropped. A null commandId passes the first time and is dropped after that.
        val seenCommandIds = mutableSetOf<String?>()

        sessionManager.commands.messageSendRequestFlow.onStart {
        }.filter { seenCommandIds.add(it.commandId) }.onEach {
            val request = it.request as SendMessageRequest
            val message = request.message
            val commandId = it.commandId

            Log.d(this.javaClass.simpleName, "Message send request flow started $message $commandId")

            // A request without originalMessageKey leaves notification null, so it ends in the
            // final branch and is answered false.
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
                // Any Throwable from replying through the system notification becomes a false
                // response, so the car still gets an answer for the operation.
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
                // Replies inside the flag thread through sendFlagsMessage, which returns false
                // when the notification has no usable participant phone number.
                val success = sendFlagsMessage(notification, message)

                SendMessageResponse(success, true)
            } else if (notification != null && notification.packageName == "system.sms") {
                val relation = inputUseCases.getNotification(notification.notificationId!!).firstOrNull()!!

                // SMS replies go through the notification reloaded with its relations by id, not
                // through the bare notification found by key.
                val success = inputUseCases.replyToSms(relation, message.messageBody)

                SendMessageResponse(success)
            } else {
                Log.w(this.javaClass.simpleName, "Message send request flow received an unknown message type: ${notification?.type}: ${notification?.packageName}")

                SendMessageResponse(false)
            }

            // Exactly one response is sent for each command that passes the commandId filter,
            // whichever branch produced it.
            sessionManager.commands.sendSuspend(Command(operationId = it.operationId, response = result))
        }.onCompletion {
            if (it !is CancellationException) {
                Log.d(
                    javaClass.simpleName,
                    "Message send request completed"
                )
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // Serves the car's shared state request in two deliveries, the second one after a single
        // location fix is tried for.
        sessionManager.commands.sharedStateRequestFlow.onEach {
            val app = getApplication<Application>()

            Log.d(this.javaClass.simpleName, "Shared state request")

            val hasLocationPermission =
                LocationProvider.hasLocationPermission(app)

            // send this block first right away + again after we received the location
            sessionManager.deliverSharedState(
                flagsIdentifier = preferencesManager.flagsIdentifier,
                hasLocationPermission = hasLocationPermission,
            )

            Log.d(this.javaClass.simpleName, "Start location retrieval")

            // If no fix arrives within 5 seconds, withTimeoutOrNull gives null and the
            // request is answered without a location. Cancelling the inner coroutine runs the
            // invokeOnCancellation handler below.
            val location =
                withTimeoutOrNull(5000L) {
                    // Turns the callback-based location update into a suspend call. The callback
                    // asks for one update at low priority and resumes with the best location
                    // picked from the result.
                    suspendCancellableCoroutine<Location?> { continuation ->
                        val locationCallback = object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                Log.d(
                                    this.javaClass.simpleName,
                                    "Location result: $locationResult"
                                )

                                val completionLocation =
                                    LocationProvider.filterBestLocationFromResult(locationResult)

                                continuation.resumeWith(Result.success(completionLocation))
                            }
                        }

                        continuation.invokeOnCancellation {
                            LocationProvider.stopLocationUpdates(
                                app,
                                locationCallback
                            )
                        }

                        // Started after the cancellation handler is registered, so a timeout that
                        // comes after this point still stops the updates.
                        LocationProvider.startLocationUpdates(
                            locationCallback,
                            app,
                            priority = LocationProvider.Priority.LOW,
                            numberOfUpdates = 1
                        )
                    }
                }

            Log.d(this.javaClass.simpleName, "Location retrieval finished")

            // The address is looked up only when a fix arrived. Without one, the second delivery
            // carries null latitude, longitude and address.
            val currentAddress = location?.let {
                LocationProvider.getAddressLineFromLocation(
                    app,
                    it.latitude,
                    it.longitude
                )
            }

            Log.d(this.javaClass.simpleName, "Location address: ${currentAddress ?: "not available"}")

            // Unlike the first delivery, this one passes the request's operationId, which makes it
            // the answer to the car's request.
            sessionManager.deliverSharedState(
                it.operationId,
                preferencesManager.flagsIdentifier,
                location?.latitude,
                location?.longitude,
                currentAddress,
                hasLocationPermission,
            )

            Log.d(this.javaClass.simpleName, "Shared state request finished")

            // The request is answered first; only after that is the UI asked to request location
            // permission.
            if (!hasLocationPermission) {
                emit(UIEvent.TriggerLocationPermissionRequest)
            }
        }.launchIn(viewModelScope + Dispatchers.IO)

        // Delivers the shared state again each time the flags identifier changes, with the
        // location permission checked at that moment.
        preferencesManager.flagsIdentifierFlow.onEach {
            sessionManager.deliverSharedState(
                flagsIdentifier = it,
                hasLocationPermission = LocationProvider.hasLocationPermission(
                    getApplication<Application>()
                ),
            )
        }.launchIn(viewModelScope + Dispatchers.IO)

        sessionManager.commands.etaSendRequestFlow.onStart {
        }.onEach {
            // runCatching catches every failure in this block, including an unexpected request
            // type. In that case a negative response is sent for the operation.
            runCatching {
                val request = it.request as SendETARequest

                sendEta(getApplication<Application>(), request.phoneNumber, request.isShare, request.eta)

                sessionManager.commands.sendSuspend(
                    Command(
                        operationId = it.operationId,
                        response = SendMessageResponse(true)
                    )
                )
            }.onFailure { _ ->
                runCatching {
                    sessionManager.commands.sendSuspend(
                        Command(
                            operationId = it.operationId,
                            response = SendMessageResponse(false)
                        )
                    )
                }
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
                // A failure inside runCatching, such as a different request type, is caught and no
                // response is sent for that operation. The collector then goes on with the next
                // command, and the same holds for the driver status, cancel share and note
                // collectors below.
                val request = it.request as SendLocationRequest

                // isShare false sends a location request to the contact; true shares the given
                // coordinates for expiry hours.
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

                // isShare false asks the contact for their driver status; true shares the given
                // status.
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

                // Finds the notification by key, then reloads it with its relations by id; the
                // result is null when either step finds nothing.
                val notification = inputUseCases.getNotificationByKey(locationCommand.key)?.notificationId?.let { notificationId ->
                    inputUseCases.getNotification(notificationId).firstOrNull()
                }

                // Only a NotificationWithSender can stop a location share; anything else, or
                // nothing found, is answered false.
                if (notification == null || notification !is NotificationWithSender) {
                    sessionManager.commands.sendSuspend(
                        Command(
                            operationId = it.operationId,
                            response = SendMessageResponse(false)
                        )
                    )
                } else {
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

        // distinctUntilChangedBy drops a command only when its id equals the one just before it,
        // unlike seenCommandIds above. Ids A, A, B, A therefore create three notes: A, B, A.
        sessionManager.commands.noteSendFlow.onStart {
        }.distinctUntilChangedBy { it.commandId }.onEach {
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

        // Note deletion has no duplicate filter, so every emitted command deletes and answers
        // true.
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
        // Called after all collectors are launched, so contact updates from the load find them
        // already running.
        contactsHelper.load(viewModelScope)
    }





    fun stopHeartbeat() {
        heartbeatServiceHelper.stop()
    }

        private fun trackOnboardingState() {
        // An empty step list counts as complete, because any on an empty list is false.
        onboardingStateFlow.onEach { steps ->

            // Complete once no required step is left unfinished.
            val isOnboardingComplete = !steps.any {
                !it.isComplete && it.step.isRequired
            }

            uiState = uiState.copy(
                isOnboardingComplete = isOnboardingComplete
            )

        }.launchIn(viewModelScope)
    }



    /**
     * Starts independent collectors, each writing its own uiState fields through copy.
     */
    private fun syncItemCounts() {
        TimelineItemViewModel.injectFlagsInviteNotification(
            app, preferencesManager, false, inputUseCases, viewModelScope
        ) { }

        // NEW TIMELINE NOTIFICATIONS
        messageUseCases.getNotificationCount(NotificationState.NEW).onEach {
            // Count of NEW notifications shown as unread items.
            uiState = uiState.copy(
                unreadItemCount = it
            )
        }.launchIn(viewModelScope)

        // PARKED TIMELINE ITEMS (NOTIFICATIONS + MEMOS)
        combine(
            messageUseCases.getNotificationCount(NotificationState.PARKED),
            memoParkedCount()
        ) { notificationCount, memoCount ->
            notificationCount + memoCount
        }.onEach {
            // Parked total = parked notifications + parked reminders + parked notes: 2 + 1 + 3
            // gives 6. combine emits only after each source has emitted once, then recomputes on
            // any change.
            uiState = uiState.copy(
                parkedItemCount = it
            )
        }.launchIn(viewModelScope)

        // FLAGS NOTIFICATIONS COUNT
        messageUseCases.getGroupedFlagsThreadsCount(NotificationState.NEW).onEach {
            uiState = uiState.copy(
                unreadFlagsCount = it
            )
        }.launchIn(viewModelScope)

        // REMINDER MEMOS
        // Tracks whether the reminders flow has emitted yet
        var isFirstReminderEmission = true
        memoUseCases.getRemindersUseCase(false).onEach {
            isFirstReminderEmission = false
        }.launchIn(viewModelScope)

        // NOTES MEMOS
        memoUseCases.getNotesUseCase().onEach { notes ->
            uiState = uiState.copy(
                note = notes.lastOrNull()
            )
        }.launchIn(viewModelScope)

        // DRIVER STATUS FLAG NOTIFICATIONS
        combine(
            contactUseCases.getContactSyncStatus(),
            inputUseCases.getFilteredNotifications(
                bundleOf("type" to NotificationType.FLAGS_DATA.value)
            ).map { it.filterIsInstance<NotificationWithRelation>() }
        ) { syncStatus, dataFlagNotifications ->
            try {
                // The sync status itself is unused, but its emissions rerun this block, so driver
                // status and popups are rebuilt after a contact sync as well as after a
                // notification change. Any Throwable is logged and the collector keeps running.
                populateFlagsDataUiState(dataFlagNotifications)
                locationSharingManager.fetchSharedDataMessages(
                    dataFlagNotifications,
                    app.baseContext
                )
                Unit
            } catch (e: Throwable) {
                Log.d(this::class.simpleName, "populateDriverStatusUiState error")
                Log.e(this::class.simpleName, "populateDriverStatusUiState error", e)
            }
        }.launchIn(viewModelScope)

        // FLAG NOTIFICATIONS FOR POPUP

        inputUseCases.getFilteredNotifications(
            bundleOf("type" to NotificationType.FLAG.value)
        ).map {
            // Only the first FLAG notification in the list is considered, and only when it is a
            // NotificationWithSender.
            it.filterIsInstance<NotificationWithRelation>()
        }.onEach { notifications ->
            val flag = notifications.firstOrNull() as? NotificationWithSender ?: return@onEach

            val message = flag.notification.flagsMessagePayload
            val type = flag.notification.flagsMessageType
            val contact = fetchContact(flag, contactUseCases, inputUseCases)
            // A null payload shows nothing. A null type or "yes_no" shows the raw payload,
            // "multiple_choice" shows the message parsed from its JSON, and any other type shows
            // no popup.
            message?.let {
                when {
                    type == null ->
                        showPopupItem(
                            listOf(
                                AppFramePopupItem(
                                    message = message,
                                    contact = contact,
                                    notification = flag,
                                    popupType = AppFramePopupType.Flag,
                                )
                            )
                        )
                    type == "multiple_choice" -> showPopupItem(
                        listOf(
                            AppFramePopupItem(
                                message = FlagsMessageMultipleChoice.fromJson(
                                    message
                                ).message,
                                contact = contact,
                                notification = flag,
                                popupType = AppFramePopupType.Flag
                            )
                        )
                    )
                    type == "yes_no" -> {
                        showPopupItem(
                            listOf(
                                AppFramePopupItem(
                                    message = message,
                                    contact = contact,
                                    notification = flag,
                                    popupType = AppFramePopupType.Flag
                                )
                            )
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun memoParkedCount(): Flow<Int> = combine(
        memoUseCases.getRemindersCount(NotificationState.PARKED.value),
        memoUseCases.getNotesCount(NotificationState.PARKED.value)
    ) { remindersNum, notesNum ->
        remindersNum + notesNum
    }



    /**
     * Builds the driver status lists and popups from flags data notifications. Notifications whose
     * id is in repliedDrivingStatusRequest are dropped and the rest sorted newest first.
     * distinctBy then keeps the newest per payload type, contact and sender side: two DriverStatus
     * messages from the same contact, both from others, leave only the newer. Each kept entry
     * yields at most one popup, handed to showPopupItem after the state update.
     */
    private suspend fun populateFlagsDataUiState(
        notifications: List<NotificationWithRelation>
    ) {
        val driverStatusItems: MutableList<DriverStatusItem> = mutableListOf()
        val requestDriverStatusItems: MutableList<DriverStatusItem> = mutableListOf()
        val appPopupItems = ArrayList<AppFramePopupItem?>()
        val repliedDrivingStatusRequest = preferencesManager.repliedDrivingStatusRequest
        val popupDs = notifications
            .asSequence()
            .filterIsInstance<NotificationWithSender>()
            .filter { notificationWithSender ->
                notificationWithSender.notification.notificationId.toString() !in repliedDrivingStatusRequest
            }
            .sortedByDescending { pair -> pair.notification.timestamp }
            .map { pair -> FlagsPayloadMapper(pair) }
            .toList()
            // One item per payload type, contact and sender side
            .distinctBy { pair ->
                "${pair.first?.dataType}${pair.second.resolvedRemoteContact.systemContact?.androidContactId}${pair.second.notification.isFromOwner}"
            }
        popupDs.forEach { (payload, sender) ->
            val isFromOwner = sender.notification.isFromOwner
            val contacts = listOfNotNull(fetchContact(sender, contactUseCases, inputUseCases))
            // When no contact was found, falls back to an AndroidContactData with an empty first
            // field and the remote contact name.
            val contactData = contacts.firstOrNull()
                ?: AndroidContactData("", sender.resolvedRemoteContact.contactName)
            val driverStatusMessage = when (payload) {
                is FlagsDataMessagePayload.DriverStatus -> payload
                else -> null
            }
            val requestDriverStatusMessage = when (payload) {
                is FlagsDataMessagePayload.RequestDriverStatus -> payload
                else -> null
            }
            val sharedLocationMessage = when (payload) {
                is FlagsDataMessagePayload.SharedLocation -> payload
                else -> null
            }
            val requestLocationMessage = when (payload) {
                is FlagsDataMessagePayload.RequestLocation -> payload
                else -> null
            }
            val sharedEtaMessage = when (payload) {
                is FlagsDataMessagePayload.SharedEta -> payload
                else -> null
            }
            val requestEtaMessage = when (payload) {
                is FlagsDataMessagePayload.RequestEta -> payload
                else -> null
            }
            val drivingStatus = driverStatusMessage?.statusType
            // When toDrivingStatusUi gives null, a DriverStatus payload matches no branch below
            // and produces no item and no popup.
            val drivingStatusUi = if (
                driverStatusMessage != null &&
                drivingStatus != null
            ) {
                drivingStatus.toDrivingStatusUi(app)
            } else null
            val popupItem = when {
                driverStatusMessage != null && drivingStatusUi != null -> {
                    val driverStatusItem = DriverStatusItem(
                        status = drivingStatusUi,
                        contacts = contacts,
                        notification = sender,
                        driverStatusType = DriverStatusType.DriverStatus,
                        isOwner = isFromOwner
                    )
                    driverStatusItems.add(driverStatusItem)
                    AppFramePopupItem.fromDriverStatus(driverStatusItem, app)
                }
                requestDriverStatusMessage != null -> {
                    // A status request has no status of its own, so it takes the first entry of
                    // DrivingStatusUi.availableList.
                    val drivingStatusItem = DriverStatusItem(
                        status = DrivingStatusUi.availableList(app).first(),
                        contacts = contacts,
                        notification = sender,
                        driverStatusType = DriverStatusType.RequestDriverStatus,
                        isOwner = isFromOwner
                    )
                    requestDriverStatusItems.add(drivingStatusItem)
                    AppFramePopupItem.fromDriverStatus(drivingStatusItem, app)
                }
                sharedLocationMessage != null -> {
                    val locationSharing = app.getString(R.string.app_popup_share_location)

                    AppFramePopupItem(
                        message = locationSharing,
                        contact = contactData,
                        notification = sender,
                        popupType = AppFramePopupType.ShareLocation
                    )
                }
                requestLocationMessage != null -> {
                    val locationRequest = app.getString(R.string.app_popup_requested_location)

                    AppFramePopupItem(
                        message = locationRequest,
                        contact = contactData,
                        notification = sender,
                        popupType = AppFramePopupType.RequestLocation
                    )
                }
                sharedEtaMessage != null -> {
                    val etaMessage = app.getString(R.string.app_popup_share_eta)

                    AppFramePopupItem(
                        message = etaMessage,
                        contact = contactData,
                        notification = sender,
                        popupType = AppFramePopupType.ShareEta
                    )
                }
                requestEtaMessage != null -> {
                    val etaRequest = app.getString(R.string.app_popup_requested_eta)

                    AppFramePopupItem(
                        message = etaRequest,
                        contact = contactData,
                        notification = sender,
                        popupType = AppFramePopupType.RequestEta
                    )
                }
                else -> null
            }
            // Null popup items are added too; showPopupItem filters them out.
            appPopupItems.add(popupItem)
        }
        // Both lists replace the previous ones on every run, so entries whose notification left
        // the input disappear.
        uiState = uiState.copy(
            driverStatus = driverStatusItems,
            requestDriverStatus = requestDriverStatusItems
        )

        // The uiState lists are published first and the popups half a second later.
        delay(500L)

        showPopupItem(appPopupItems)
    }

    /**
     * Keeps items whose notification exists, is unread and is not from the owner, newest first.
     * Items whose key is already in displayedNotifications are skipped. For the rest, the
     * notification is reloaded by id, and the popup is set when that copy is missing or unread.
     * The key is recorded either way, so a notification read in the meantime never shows later.
     * Each accepted item overwrites _appPopup, so after the loop it holds the last accepted item
     * in this newest-first order.
     */
    internal suspend fun showPopupItem(popupList: List<AppFramePopupItem?>) {
        popupList
            .filter { popup ->
                popup?.notification?.notification != null &&
                        !popup.notification.notification.isRead &&
                        !popup.notification.notification.isFromOwner
            }
            .filterNotNull()
            .sortedByDescending { popup ->
                popup.notification.notification.timestamp
            }.forEach { item ->
                val notification = item.notification.notification
                notification.notificationId?.let { notificationId ->
                    if (notification.isFromOwner) return@let
                    // Re-read for every item, so keys recorded earlier in this loop are already
                    // seen.
                    val displayedNotificationIds = preferencesManager.displayedNotifications
                    if (!displayedNotificationIds.contains(notification.notificationIdWithUpdatedTimestamp())) {
                        val notificationWithRelation = inputUseCases
                            .getNotification(notificationId)
                            .firstOrNull()
                        // isRead is null when the reload found nothing, which counts as unread
                        // here.
                        notificationWithRelation
                            ?.notification
                            ?.isRead
                            .let { isRead ->
                                if (notificationWithRelation == null || isRead == null || !isRead) {
                                    _appPopup.value = item
                                }
                            }
                        preferencesManager.displayedNotifications = 
                            displayedNotificationIds.toMutableSet().apply {
                                add(notification.notificationIdWithUpdatedTimestamp())
                            }
                        
                    }
                }
            }
    }

    private fun fetchLatestAppEvent() {
        // Copies each latest app event into uiState as it arrives.
        appEventUseCases.getLatestEventUseCase()
            .onEach { latestEvent ->
                uiState.let { state ->
                    uiState = state.copy(latestEvent = latestEvent)
                }
            }.launchIn(viewModelScope)
    }

    private fun trackSpeechOutput() {
        dialogRunner.addObserver(speechOutputObserver)
    }

    private fun trackPreferenceChanges() {
        preferencesManager.addObserver(preferencesObserver)
    }




    /**
     * Only null sends the user to registration, so an empty identifier passes here, while onReady
     * treats blank as unregistered.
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
        // Tracks one analytics action for every non-null session start.
        sessionManager.currentSessionStart
            .filterNotNull()
            .onEach {
                analyticsHandler.trackUserAction(
                    "aaos_connected"
                )
            }
            .launchIn(viewModelScope)
    }

    private fun onReadOutButtonClicked() {
        emit(UIEvent.ReadScreenContent)
    }

    /**
     * For the four main routes the back stack is popped to WidgetScreen, not inclusive, so the
     * widget screen stays as the base. Any other route, or null, is emitted with empty options.
     */
    private fun onNavigate(route: String?) {

        val optionsBuilder = NavOptions.Builder()

        route?.also {
            if (
                route == Screen.WidgetScreen.route ||
                route == Screen.TimelineItemsScreen.route ||
                route == Screen.RequestContactsPermissionScreen.route ||
                route == Screen.ParkingItemsScreen.route
            ) {
                optionsBuilder.setPopUpTo(Screen.WidgetScreen.route, false)
            }
        }

        emit(UIEvent.NavigateAway(route = route, navOptions = optionsBuilder.build()))
    }

    private fun onStopPushToTalk() {
        // The listening flag is cleared directly after stop, without waiting for any of the listen
        // callbacks.
        dialogRunner.stop()
        onVoiceCaptureFinished()
    }

    private fun onPushToTalk() {
        // The lambdas are passed in this order: ready, started, finished, received, error.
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
        uiState = uiState.copy(isListeningForInput = true)
    }

    private fun onVoiceInputReceived(result: List<UIEvent>) {
        emit(result)
    }

    private fun onVoiceCaptureFinished() {
        // remove audio listening indicator
        uiState = uiState.copy(isListeningForInput = false)
    }

    /**
     * error is a string resource id, resolved with getString for the snackbar, and the listening
     * flag is cleared as well.
     */
    private fun onVoiceInputError(error: Int) {
        // show snackbar with error message
        val strMsg = app.resources.getString(error)
        emit(UIEvent.ShowSnackbar(strMsg))

        uiState = uiState.copy(isListeningForInput = false)
    }

    // the intent is passed down to the activity via the emitted event
    private fun onPermissionsRequested() {
        emit(UIEvent.TriggerPermissionRequest)
    }
    private fun onPermissionsResultReceived() {
        emit(UIEvent.PermissionWasRequested)
    }

    /** Drops the action that waited for the permissions. */
    fun onPermissionsDenied() {
        afterPermissionsGranted = {}
    }

    /**
     * Only the command "start" enables capture; any other string disables it. The tracking event
     * is emitted first, then the preference is stored, then the event for the activity is emitted.
     */
    private fun onToggleNotificationCaptureState(command: String) {
        emit(UIEvent.TrackUserAction("toggle_notification_capture_state_${command}"))
        preferencesManager.shouldCaptureNotifications = command == "start"
        emit(AppFrameworkUIEvent.ToggleNotificationCaptureState(command))
    }

    /**
     * A missing launch intent shows the not-installed snackbar, and an ActivityNotFoundException
     * while starting shows the could-not-be-opened snackbar.
     */
    private fun onOpenPartnerApp(packageName: String) {
        try {
            val intent = app.packageManager.getLaunchIntentForPackage(packageName)
            if (intent == null) {
                val strMsg = app.resources.getString(R.string.partner_app_not_installed_snackbar)
                emit(UIEvent.ShowSnackbar(strMsg))
            } else {
                app.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            emit(UIEvent.ShowSnackbar("Partner app installed but could not be opened: ${packageName}"))
            e.printStackTrace()
        }
    }

    /**
     * Switches between NO_SYNOPSES and SPECIFIC_OR_GENERIC. uiState.isSummarizing is updated by
     * preferencesObserver on the summaryOption key, not here.
     */
    private fun onToggleSummarizationOption() {
        preferencesManager.summaryOption = if (uiState.isSummarizing) {
            SummaryDisplayOption.NO_SYNOPSES
        } else {
            SummaryDisplayOption.SPECIFIC_OR_GENERIC
        }
    }

    private fun onVoiceHelpPanel() {
        uiState = uiState.copy(isVoiceHelpPanelExpanded = !uiState.isVoiceHelpPanelExpanded)
    }

    /**
     * Opens the contacts overview with routeBackTo set to the new message screen, popping back to
     * WidgetScreen first.
     */
    private fun onNewFlagMessageButtonTapped() {
        emit(
            UIEvent.NavigateAway(
            Screen.FlagsContactsOverviewScreen.route + "?routeBackTo=${Screen.NewFlagsMessageScreen.route}",
            NavOptions.Builder().setPopUpTo(Screen.WidgetScreen.route, false).build()
            )
        )
    }

    private fun onFeedbackCancelled() {
        uiState = uiState.copy(isGeneralFeedbackPanelExpanded = false)
    }

    private fun onFeedbackToggle() {
        uiState = uiState.copy(isGeneralFeedbackPanelExpanded = !uiState.isGeneralFeedbackPanelExpanded)
    }

    private fun onKeyboardStateChanged(keyboardOpen: Boolean) {
        uiState = uiState.copy(isKeyboardOpen = keyboardOpen)
    }

    private fun onOverlayTapped() {
        emit(UIEvent.ShowSnackbar("Please complete the onboarding steps before continuing"))
    }

    private fun onBottomBarMoreClicked() {
        uiState = uiState.copy(showExpandedBottomBar = !uiState.showExpandedBottomBar)
    }

    private fun onCarConnectionButtonClicked() {
        uiState = uiState.copy(isCarConnectionPanelExpanded = !uiState.isCarConnectionPanelExpanded)
    }

    private fun onDismissCarConnectionPanel() {
        uiState = uiState.copy(isCarConnectionPanelExpanded = false)
    }

    /**
     * Dispatches frame events to their handlers and passes any event not matched here to the base
     * class.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is AppFrameEvent.Navigate -> { onNavigate(event.route) }
            is AppFrameEvent.PushToTalk -> { onPushToTalk() }
            is AppFrameEvent.StopPushToTalk -> { onStopPushToTalk() }
            is AppFrameEvent.SetUiMode -> {
                uiState = uiState.copy(uiMode = event.uiMode)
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
                // The readout script is built from the uiState and location sharing state at the
                // moment of the event.
                dialogRunner.startDialog(
                    MainMatchedCommands.GetWidgetScreenReadout(
                        app.baseContext,
                        uiState,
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
                // Disconnects first, then forgets the session. The three action objects handle the
                // confirmed, cancelled and network error outcomes.
                viewModelScope.launch {
                    sessionManager.disconnectSession()
                    sessionManager.forgetSession(
                        app.baseContext,
                        event.sessionId,
                        ForgetSessionConfirmedAction(this@AppFrameViewModel, event),
                        ForgetSessionCanceledAction(this@AppFrameViewModel),
                        ForgetSessionNetworkErrorAction(this@AppFrameViewModel)
                    )
                }
            }

            else -> super.onEvent(event)
        }
    }


    /**
     * Carries the capture command to the activity as a UIEvent.
     */
    class AppFrameworkUIEvent : UIEvent() {
        data class ToggleNotificationCaptureState(val command : String) : UIEvent()
    }


    /**
     * Replies within a flag thread. Returns false for a missing or non-FLAG notification, a
     * missing id, or no non-owner participant with a uniqueId. Otherwise the message goes out as a
     * statement in the original thread, and the result is true only for Resource.Success.
     */
    private suspend fun sendFlagsMessage(
        contextNotification: Notification?,
        messagePayload: SendMessageRequest.MessagePayload
    ): Boolean {
        if (contextNotification == null || contextNotification.type != NotificationType.FLAG)
            return false

        val notificationId = contextNotification.notificationId ?: return false
        val notification = inputUseCases.getNotification(notificationId).firstOrNull()
        val flagParticipant = notification?.participants?.find{ !it.isOwner }
        val flagPhoneNumber = flagParticipant?.remoteContact?.uniqueId ?: return false
        // Look the contact up by phone number when the participant has no named system contact
        val systemContact = flagParticipant.systemContact
            ?.takeIf { it.androidContactData?.name != null }
            ?: ContactsHelper.getSystemContactFromPhoneNumber(flagPhoneNumber, contactUseCases)

        // The phone number is sanitized with the stored country code, or an empty code when none
        // is stored; a null result becomes an empty string.
        val flagsUser = FlagsUser(
            sanitizePhoneNumber(flagPhoneNumber, preferencesManager.flagsCountryCode ?: "") ?: "",
        )
        
        val flagsMessage = FlagsMessage(
            content = FlagsMessageStatement(messagePayload.messageBody),
            sender = flagsUser,
            threadId = contextNotification.flagsMessageThreadId,
            isFromOwner = true
        )

        val response = flagsUseCases.sendMessage(flagsMessage, systemContact, false)

        return response is Resource.Success
    }

    /**
     * isShare false sends a location request. A share with latitude, longitude and expiry all
     * present sends the location with the hours turned into a timeout by
     * shareLocationTimeoutInSeconds. A share missing any of the three returns without sending.
     */
    private suspend fun sendLocation(
        context: Context,
        phoneNumber: String,
        isShare: Boolean,
        latitude: Double?,
        longitude: Double?,
        expiryInHours: Int?
    ) {
        val payload = when {
            !isShare -> FlagsDataMessagePayload.RequestLocation(
                message = context.getString(R.string.gui_label_please_share_location)
            )

            latitude !=null && longitude != null && expiryInHours != null -> FlagsDataMessagePayload.SharedLocation(
                latitude = latitude,
                longitude = longitude,
                timeout = shareLocationTimeoutInSeconds(expiryInHours),
            )

            else -> return
        }

        sendFlagsDataMessage(flagsUseCases, phoneNumber, payload, preferencesManager, null, contactUseCases)
    }

    /**
     * isShare false requests the contact's status, and a share with a status sends it; a share
     * with a null status returns without sending.
     */
    private suspend fun sendDriverStatus(
        phoneNumber: String,
        isShare: Boolean,
        status: String?,
    ) {
        val payload = when {
            !isShare -> FlagsDataMessagePayload.RequestDriverStatus()
            status != null ->  FlagsDataMessagePayload.DriverStatus(
                status = status
            )
            else -> return
        }

        sendFlagsDataMessage(flagsUseCases, phoneNumber, payload, preferencesManager, null, contactUseCases)
    }

    /**
     * A share without an ETA sends the time fifteen minutes from now as an ISO string.
     */
    private suspend fun sendEta(
        context: Context,
        phoneNumber: String,
        isShare: Boolean,
        eta: String?,
    ) {
        val payload = if (!isShare)
            FlagsDataMessagePayload.RequestEta(
                message = context.getString(R.string.gui_label_please_share_eta)
            )
        else
            FlagsDataMessagePayload.SharedEta(
                eta = eta ?: ETATime.fifteenMinutesFromNowToIso()
            )
        sendFlagsDataMessage(flagsUseCases, phoneNumber, payload, preferencesManager, null, contactUseCases)
    }

    /**
     * The callback runs inside getInstance, and operationResult is read only after getInstance
     * returns. A null result, from a callback that never ran, or a result that is not accepted,
     * leaves the session unestablished.
     */
    override fun onResumeRequest(
        sessionId: String,
        operationId: String,
        isSuccess: Boolean
    ) {
        Log.d(this::class.simpleName, "Resume request received")
        this.viewModelScope.launch {
            var operationResult: Operation.Result? = null
            ephemeralSessionManagerFactory.getInstance(sessionId) { ephemeralSessionManager ->
                operationResult = ephemeralSessionManager.attemptResumeSession(sessionId, operationId = operationId, isSuccess = isSuccess)
            }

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

    /**
     * Long.MAX_VALUE is never below the current time, so the prompt stays off for every later view
     * model; the user is then sent to the car connection screen.
     */
    fun clearShowCarPairingPrompt() {
        preferencesManager.showCarPairingPrompt = Long.MAX_VALUE
        _showCarPairingPrompt.value = false
        onEvent(ViewModelEvent.NavigateAway(Screen.CarConnectionScreen.route))
    }

    /**
     * _showCarPairingPrompt is computed only at construction, so after the hour the prompt returns
     * only with a new view model.
     */
    fun dismissShowCarPairingPrompt() {
        // hide for 1 hour
        preferencesManager.showCarPairingPrompt = System.currentTimeMillis() + SHOW_CAR_PAIRING_PROMPT_DISMISS_DELAY_MILLIS
        _showCarPairingPrompt.value = false
    }

    private fun onCarConnected() {

    }

    private fun onCarDisconnected() {
    }

    private fun onVoiceInputStarted() {

    }

    /**
     * Only disconnects the session; unlike the ForgetSession event, the session is not forgotten.
     */
    private fun clearActiveSession() {
        viewModelScope.launch {
            Log.d(this::class.simpleName, "Clearing active session")
            sessionManager.disconnectSession()
        }
    }

    /**
     * Reads the identifier at call time, so the registration tile reflects the state when the
     * screen is ready.
     */
    fun onReady() {
        val state = uiState

        val flagsId = preferencesManager.flagsIdentifier

        // The registration tile is shown when the stored flags identifier is null, empty or
        // whitespace only.
        uiState = state.copy(
            lorratixRegistrationTile = flagsId.isNullOrBlank(),
        )
    }

    /**
     * Undoes what init and the constructor set up: unbinds the heartbeat service and removes both
     * observers.
     */
    override fun onCleared() {
        super.onCleared()
        heartbeatServiceHelper.unbindService()
        dialogRunner.deleteObserver(speechOutputObserver)
        preferencesManager.deleteObserver(preferencesObserver)
    }
}
