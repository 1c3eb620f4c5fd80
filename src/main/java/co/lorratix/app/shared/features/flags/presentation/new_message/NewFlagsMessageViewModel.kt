/*
 * Drives the screen that composes and sends a Flags message to one recipient. setup() must run
 * first: it reads the route arguments, starts loading the contact on the IO scope, and subscribes
 * to the navigation ETA. UI events come in through onEvent, which changes state, starts a
 * voice-assistant dialog, or emits UI events such as snackbars and navigation. Assistant dialogs
 * report back through route parameters, which onRouteParamsChanged turns into calls to callbacks
 * registered with onAssistantSend, onAssistantSetDuration and onAssistantSetETA. A message is sent
 * only when a Flags identifier is stored; otherwise it can be kept as a base64 JSON draft in
 * preferences.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.script.eta_sharing.request.SendRequestETASharingScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.SelectETASharingTimeScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.SendETASharingScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.request.SendRequestLocationSharingScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.send.SelectLocationSharingDurationScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactLocationSharing
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.model.NewFlagsMessageDraft
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases
import io.sentry.Sentry
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException

/**
 * The class is open, and onSendMessage and sendMessage are protected open, so a subclass can
 * change how sending works; it can also reach the protected preferencesManager,
 * navigationInformationUseCases and ioScope.
 */
open class NewFlagsMessageViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val inputUseCases: InputUseCases,
    private val contactUseCases: ContactUseCases,
    val flagsUseCases: FlagsUseCases,
    protected val preferencesManager: PreferencesManager,
    protected val navigationInformationUseCases: NavigationInformationUseCases,
    val handsetPermissionManager: HandsetPermissionManager,
) :
    EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle) {
    /**
     * Set from the route, from a restored draft or from a picked contact. loadContact resolves the
     * contact from it only when it is not blank.
     */
    var contactUri: String? = null
    /**
     * Holds the result of flagsSupport for the loaded number, and sendMessage passes its negation
     * along. It is written from the IO coroutine in loadContact, so it is still false if a message
     * is sent before that check finishes.
     */
    private var hasContactFlags = false
    /**
     * Set only when the route carries a non-blank eta. After a successful send it decides whether
     * the request notification is deleted or recorded as replied.
     */
    private var isEtaEdit = false

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * A scope of its own on Dispatchers.IO, separate from viewModelScope. The Compose state writes
     * and emit calls made in loadContact and sendMessage therefore run on an IO thread.
     */
    protected val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Compose state read by the screen. loadContact fills contact, contactName and contactPhoto
     * from the loaded contact data.
     */
    var contact by mutableStateOf<SystemContact?>(null)
    var contactName: String? by mutableStateOf(null)
    /**
     * Kept as given, not sanitized. sanitizePhoneNumber is applied only when the number is checked
     * or sent.
     */
    var phoneNumber: String? by mutableStateOf(null)
    /**
     * Null unless the route carries a messageDraft argument. In that case it holds a restored
     * draft's content or an empty FlagsMessageStatement.
     */
    var messageDraftContent by mutableStateOf<FlagsMessageWithType?>(null)
    var contactPhoto: Bitmap? by mutableStateOf(null)
    var shareLocationTimeout = -10
    /**
     * Read-only view of _currentEta, assigned in init. The route eta, the navigation ETA flow,
     * setLocationEta and the assistant's chooseETASharingTime command all write it, and the latest
     * write wins.
     */
    var currentEta: StateFlow<ETATime?>
    private val _currentEta = MutableStateFlow<ETATime?>(null)
    var isDataSharingRequest by mutableStateOf(false)
    /**
     * Read once at construction. After a successful send, a value other than null and -1000 leads
     * either to deleting the notification or to recording a replied entry.
     */
    val requestNotificationId =
        savedStateHandle.get<Long>("requestNotificationId")
    val isAssistantControlled =
        savedStateHandle.get<Boolean>("isAssistantControlled") ?: false
    /**
     * No-ops until the screen registers them. An assistant command that arrives earlier only
     * updates state and clears the route params.
     */
    private var onAssistantSetETACallback: (LocalTime) -> Unit = {}
    private var onAssistantSetDurationCallback: (Int) -> Unit = {}
    private var onAssistantSendCallback: () -> Unit = {}
    /**
     * Guards all five assistant starters. Only the cancelLocationSharing and cancelETASharing
     * commands set it back to false.
     */
    private val isAssistantAlreadyInProgress = mutableStateOf(false)

    init {
        currentEta = _currentEta.asStateFlow()
    }

    /**
     * Order matters. processRouteParams fills the contactUri and phoneNumber that loadContact
     * reads. fetchCurrentEta runs last, so a non-null navigation ETA replaces an eta taken from
     * the route once it arrives.
     */
    fun setup() {
        processRouteParams()
        loadContact()
        fetchCurrentEta()
    }

    /**
     * Blocks the calling thread with runBlocking until checkPhoneNumbers returns; loadContact
     * calls it from its IO coroutine. A missing country code becomes an empty string, and a number
     * that fails to sanitize is sent as an empty string. The result is true only when the response
     * holds a non-empty phoneNumbers list; missing data gives false.
     */
    fun flagsSupport(phoneNumber: String): Boolean {
        return runBlocking {
            val response = flagsUseCases.checkPhoneNumbers(
                listOf(
                    sanitizePhoneNumber(
                        phoneNumber,
                        preferencesManager.flagsCountryCode ?: ""
                    ) ?: ""
                )
            )
            response.data?.phoneNumbers?.isNotEmpty() == true
        }
    }

    /**
     * ETA is in UTC format (epoch time in seconds).
     */
    fun setLocationEta(etaTime: ETATime) {
        // Check if the new eta is after the current time
        if (etaTime.compareTo(Clock.System.now().epochSeconds) > 0) {
            // Example: with now at 1000 epoch seconds, an ETA of 1060 is stored, while an ETA of
            // 1000 or earlier shows the past-time snackbar instead.
            _currentEta.value = etaTime
        } else {
            // ViewModelEvent.ShowSnackbar matches no branch of this class's onEvent, so the base
            // class handles it.
            onEvent(
                ViewModelEvent.ShowSnackbar(
                    application.getString(co.lorratix.app.shared.R.string.select_time_past_time_error)
                )
            )
        }
    }

    fun isDataSharingRequestType(): ContactLocationSharing {
        return if (isDataSharingRequest) ContactLocationSharing.Request else ContactLocationSharing.Share
    }

    /**
     * Each starter checks and sets the guard before building its script. Repeated ask events
     * therefore start no second dialog until a cancel command arrives.
     */
    private fun startAssistantDialogForLocationSharingSending(dialogRunner: DialogRunner) {
        if (isAssistantAlreadyInProgress.value) return
        isAssistantAlreadyInProgress.value = true
        val builder =
            SelectLocationSharingDurationScriptBuilder(
                getApplication(),
                contactName
            )
        dialogRunner.startDialog(
            builder.build(),
        )
    }

    private fun startAssistantDialogForLocationSharingRequest(dialogRunner: DialogRunner) {
        if (isAssistantAlreadyInProgress.value) return
        isAssistantAlreadyInProgress.value = true
        val builder =
            SendRequestLocationSharingScriptBuilder(
                getApplication(),
                contactName
            )
        dialogRunner.startDialog(
            builder.build(),
        )
    }

    /**
     * Both ETA sending scripts receive currentEta.value as read when the dialog starts, which is
     * null if no ETA has been set yet.
     */
    private fun startAssistantDialogForETASharingSending(dialogRunner: DialogRunner) {
        if (isAssistantAlreadyInProgress.value) return
        isAssistantAlreadyInProgress.value = true
        val builder =
            SelectETASharingTimeScriptBuilder(
                getApplication(),
                contactName,
                currentEta.value
            )
        dialogRunner.startDialog(
            builder.build(),
        )
    }

    private fun startAssistantDialogForSendETASharing(dialogRunner: DialogRunner) {
        if (isAssistantAlreadyInProgress.value) return
        isAssistantAlreadyInProgress.value = true
        val builder =
            SendETASharingScriptBuilder(
                getApplication(),
                contactName,
                currentEta.value
            )
        dialogRunner.startDialog(
            builder.build(),
        )
    }

    private fun startAssistantDialogForETASharingRequest(dialogRunner: DialogRunner) {
        if (isAssistantAlreadyInProgress.value) return
        isAssistantAlreadyInProgress.value = true
        val builder =
            SendRequestETASharingScriptBuilder(
                getApplication(),
                contactName
            )
        dialogRunner.startDialog(
            builder.build(),
        )
    }

    /**
     * With a contact URI, the contact is loaded on ioScope. With neither a URI nor a phone number,
     * the contact screen is requested right away. With a number but no URI, nothing happens.
     */
    private fun loadContact() {
        if (!contactUri.isNullOrBlank()) {
            ioScope.launch {
                // The result of getContact is force-unwrapped, so a null contact ends the
                // coroutine with an exception before any field is set.
                val data = contactUseCases.getContact(Uri.parse(contactUri!!), inputUseCases)!!
                contactName = data.name
                contact = data.systemContact
                contactPhoto = data.photo

                if (contact == null) {
                    // manually wrap the android contact into our code and initialize the system contact
                    val newContact = SystemContact.Builder()
                        .setAndroidContactId(data.id)
                        .build()
                    newContact.androidContactData = data
                    contact = newContact
                }
                // The number is filled only when neither the route nor a draft supplied one.
                // Example: two mobile numbers emit ShowPhoneNumberSelector and leave phoneNumber
                // null until PhoneNumberSelected arrives. Zero numbers leave it null with no
                // event.
                if (phoneNumber.isNullOrBlank()) {
                    val numbers = data.filterMobilePhoneNumbers(
                        application.baseContext,
                        preferencesManager.flagsCountryCode
                    )

                    when (numbers.size) {
                        0 -> {}
                        1 -> {
                            val number = numbers.firstOrNull()
                            phoneNumber = number?.number
                        }

                        else -> emit(NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector(numbers))
                    }
                }

                // The name is null here only when neither the route nor the loaded data supplied
                // one. The contact screen is then requested with that null name.
                if (contactName == null) {
                    emit(
                        NewFlagsMessageScreenUIEvent.ShowFlagsContactScreen(
                            contactName,
                            isAssistantControlled
                        )
                    )
                }

                // Runs only when a number is known at this point. A number chosen later from the
                // selector is not checked, so hasContactFlags keeps its earlier value.
                phoneNumber?.let {
                    hasContactFlags = flagsSupport(it)
                }
            }
        } else if (phoneNumber.isNullOrBlank()) {
            emit(NewFlagsMessageScreenUIEvent.ShowFlagsContactScreen(contactName, isAssistantControlled))
        }
    }

    /**
     * Each argument is applied only when its key is present, so absent keys keep the field
     * defaults. The messageDraft block runs last, so its values win over earlier keys.
     */
    private fun processRouteParams() {
        savedStateHandle?.get<String>("contactName")?.let {
            contactName = it
        }

        savedStateHandle?.get<String>("recipientPhoneNumber")
            ?.let {
                phoneNumber = it
            }

        savedStateHandle?.get<String>("recipientContactUri")
            ?.let {
                contactUri = it
            }

        savedStateHandle?.get<Int>("shareLocationTimeout")
            ?.let { shareLocationTimeout = it }

        savedStateHandle?.get<String>("latitude")?.let {
            latitude = it.toDouble()
        }

        savedStateHandle?.get<String>("longitude")?.let {
            longitude = it.toDouble()
        }

        savedStateHandle?.get<Boolean>("isDataSharingRequest")
            ?.let {
                isDataSharingRequest = it
            }

        // A non-blank eta marks this as an edit of an existing ETA. It is parsed as an ISO
        // date-time string, which replaces the initial null.
        savedStateHandle?.get<String>("eta")?.let {
            if (it.isNotBlank()) {
                isEtaEdit = true
                _currentEta.value = ETATime.fromISODateTimeString(it)
            }
        }

        savedStateHandle?.get<String>("messageDraft")?.let {
            if (it.isNotEmpty()) {
                // A draft overrides the phoneNumber and contactUri read from the route above. Its
                // body is parsed as the type stored with it. An unreadable draft is reported to
                // Sentry and falls back to an empty FlagsMessageStatement, and the stored draft is
                // cleared either way.
                messageDraftContent = try {
                    val messageDraft = NewFlagsMessageDraft.fromBase64EncodedJson(it)
                    phoneNumber = messageDraft.phoneNumber
                    contactUri = messageDraft.contactUri
                    val content = if (messageDraft.messageBody != null) {
                        FlagsMessageWithType.fromJson(
                            messageDraft.flagType,
                            messageDraft.messageBody
                        )
                    } else {
                        FlagsMessageStatement()
                    }
                    content
                } catch (e: SerializationException) {
                    Sentry.captureException(e)
                    FlagsMessageStatement()
                } catch (e: IllegalArgumentException) {
                    Sentry.captureException(e)
                    FlagsMessageStatement()
                }
                // Now the draft is loaded, so delete it from preferences.
                preferencesManager.noAccountMessageDraft = null
            } else {
                // An empty messageDraft argument starts a fresh statement and leaves the stored
                // preference untouched.
                messageDraftContent = FlagsMessageStatement()
            }
        }
    }

    /**
     * Null or empty params return without emitting ClearRouteParams. Any other bundle ends with
     * ClearRouteParams, including one whose command is unknown or missing.
     */
    private fun onRouteParamsChanged(event: ViewModelEvent.RouteParamsChanged) {
        val params = event.routeParams ?: return
        if (params.isEmpty) return

        when (params.getString("command")) {
            "chooseLocationSharingDuration" -> {
                // Bundle.getInt returns 0 when duration is absent, and that 0 is passed to the
                // callback.
                val duration = params.getInt("duration")

                onAssistantSetDurationCallback(duration)
            }

            "sendLocationSharing" -> {
                onAssistantSendCallback()
            }

            "chooseETASharingTime" -> {
                // Example: 30600 gives LocalTime 08:30. ofSecondOfDay throws for values outside
                // 0..86399. _currentEta is updated before the callback, so the callback already
                // sees the new ETA.
                if (params.containsKey("localTimeInSeconds")) {
                    val localTimeInSeconds =
                        params.getInt("localTimeInSeconds")
                    val localTime = LocalTime.ofSecondOfDay(localTimeInSeconds.toLong())
                    Log.d("NewFlagsMessageViewModel", "localTimeInSeconds: $localTimeInSeconds, localTime: $localTime")
                    _currentEta.value = ETATime.fromSecondOfDay(localTimeInSeconds)

                    onAssistantSetETACallback(localTime)
                } else {
                    Log.e("NewFlagsMessageViewModel", "Missing localTimeInSeconds")
                }
            }

            "cancelETASharing" -> {
                // A cancel command only releases the guard; no callback is called.
                isAssistantAlreadyInProgress.value = false
            }

            "cancelLocationSharing" -> {
                isAssistantAlreadyInProgress.value = false
            }
        }
        emit(UIEvent.ClearRouteParams)
    }

    /**
     * Null emissions are skipped, so the last known ETA stays. The collection runs on
     * viewModelScope, and each call to setup starts one more collector.
     */
    private fun fetchCurrentEta() {
        navigationInformationUseCases.getEta()
            .onEach { eta ->
                if (eta != null) {
                    _currentEta.value = eta
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the screen's own events are handled here. Anything not matched falls through to the
     * base class.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is NewFlagsMessageEvent.SendMessage -> onSendMessage(event)
            is NewFlagsMessageEvent.ContactSelected -> onContactSelected(event)
            is NewFlagsMessageEvent.PhoneNumberSelected -> onPhoneNumberSelected(event)
            is NewFlagsMessageEvent.DiscardMessage -> onDiscardMessage()
            is NewFlagsMessageEvent.ErrorOccurred -> onErrorOccurred(event.message)
            is NewFlagsMessageEvent.LocationSharingAskForDuration -> startAssistantDialogForLocationSharingSending(
                event.dialogRunner
            )

            is NewFlagsMessageEvent.LocationSharingAskToRequest -> startAssistantDialogForLocationSharingRequest(
                event.dialogRunner
            )

            is NewFlagsMessageEvent.ETASharingAskForArrival -> startAssistantDialogForETASharingSending(
                event.dialogRunner
            )

            is NewFlagsMessageEvent.ETASharingAskForSendArrival -> startAssistantDialogForSendETASharing(
                event.dialogRunner
            )

            is NewFlagsMessageEvent.ETASharingAskToRequest -> startAssistantDialogForETASharingRequest(
                event.dialogRunner
            )

            is ViewModelEvent.RouteParamsChanged -> onRouteParamsChanged(event)
            is NewFlagsMessageEvent.OpenAppSettingsScreen -> {
                emit(NewFlagsMessageScreenUIEvent.ShowAppSettings)
            }

            else -> super.onEvent(event)
        }
    }

    private fun onErrorOccurred(errorMessage: String) {
        emit(
            UIEvent.ShowSnackbar(errorMessage)
        )
    }

    /**
     * Back navigation and the snackbar are emitted together as one list, in that order.
     */
    private fun onDiscardMessage(discardReason: String? = null) {
        val msg = if (discardReason != null) {
            "New message cancelled: $discardReason"
        } else {
            "New message cancelled"
        }
        emit(
            listOf(
                UIEvent.NavigateBack,
                UIEvent.ShowSnackbar(msg)
            ),
        )
    }

    private fun onPhoneNumberSelected(event: NewFlagsMessageEvent.PhoneNumberSelected) {
        // Only the number is stored here; the Flags support check is not rerun.
        phoneNumber = event.phoneNumber.number
    }

    private fun onContactSelected(event: NewFlagsMessageEvent.ContactSelected) {
        if (event.uri == null) {
            // No contact was picked, so the message is discarded.
            onDiscardMessage()
        } else {
            // An existing phoneNumber is kept when a new URI loads, so the contact's number list
            // is consulted only when no number is set yet.
            contactUri = event.uri.toString()
            loadContact()
        }
    }

    /**
     * Send a message to the recipient in [FlagsMessage].
     *
     * If no Flags account is registered on this device and [createDraft] is set to true,
     * the message is saved and can be restored after having set up a registered account.
     * If [createDraft] is `false`, the message will be discarded.
     */
    protected open fun onSendMessage(event: NewFlagsMessageEvent.SendMessage) {
        // A blank or null number shows the no-valid-number snackbar and sends nothing.
        if (!phoneNumber.isNullOrBlank()) {
            val tracker = AnalyticsHandler.getInstance(getApplication())
            // When sanitizing yields null, the recipient becomes an empty string.
            val userPhoneNumber = FlagsUser(
                    sanitizePhoneNumber(phoneNumber!!, preferencesManager.flagsCountryCode ?: "")
                        ?: ""
                )
            val flags =
                FlagsMessage(content = event.message, recipient = userPhoneNumber)

            val flagsIdentifier = preferencesManager.flagsIdentifier
            // Without a stored Flags identifier the message is never sent. The draft is saved only
            // when createDraft is true, but the dialog is shown either way.
            if (flagsIdentifier.isNullOrBlank()) {
                tracker.trackUserAction("flags_send_message_without_account")
                if (event.createDraft) {
                    saveDraft(flags)
                }
                emit(
                    NewFlagsMessageScreenUIEvent.ShowNoRegisteredAccountDialog(
                        navigateBackOnCancel = event.navigateBackOnDismiss
                    )
                )
                return
            }

            sendMessage(flags)
        } else {
            onEvent(
                ViewModelEvent.ShowSnackbar(
                    application.getString(co.lorratix.app.shared.R.string.no_valid_mobile_phone_number)
                )
            )
        }
    }

    private fun saveDraft(messageToSend: FlagsMessage) {
        // Stores the current phoneNumber and contactUri with the content's typeParam and DTO.
        // NewFlagsMessageDraft.fromBase64EncodedJson in processRouteParams decodes the same
        // encoding. Each save replaces the previously stored draft.
        val messageDraft =
            NewFlagsMessageDraft(
                phoneNumber,
                contactUri,
                messageToSend.content.typeParam,
                messageToSend.content.toDto()
            )
        preferencesManager.noAccountMessageDraft = messageDraft.toBase64EncodedJson()
    }

    protected open fun sendMessage(message: FlagsMessage) {
        val tracker = AnalyticsHandler.getInstance(getApplication())
        ioScope.launch {
            tracker.trackUserAction("flags_send_message_initiated")
            // The third argument is true whenever the number was not found to support Flags,
            // including when the check in loadContact has not finished.
            val result = flagsUseCases.sendMessage(message, contact, !this@NewFlagsMessageViewModel.hasContactFlags)
            if (result is Resource.Success) {
                tracker.trackUserAction("flags_send_message_success")
                // The snackbar text depends on the data type parsed from the message body. A null
                // parse result or any other type keeps the generic message_sent text.
                val data = FlagsDataMessagePayload.fromJson(message.content.message)
                var string = application.getString(co.lorratix.app.shared.R.string.message_sent)
                when (data?.dataType) {
                    FlagsDataMessagePayload.Type.REQUEST_LOCATION -> {
                        string =
                            application.getString(co.lorratix.app.shared.R.string.gui_label_location_request_sent)
                    }

                    FlagsDataMessagePayload.Type.SHARED_LOCATION -> {
                        string =
                            application.getString(co.lorratix.app.shared.R.string.gui_label_location_shared)
                    }

                    FlagsDataMessagePayload.Type.SHARED_ETA -> {
                        string = application.getString(co.lorratix.app.shared.R.string.gui_label_eta_shared)
                    }

                    FlagsDataMessagePayload.Type.REQUEST_ETA -> {
                        string =
                            application.getString(co.lorratix.app.shared.R.string.gui_label_eta_request_sent)
                    }

                    else -> {}
                }
                emit(UIEvent.ShowSnackbar(string))

                // Navigation to the widget screen is emitted before the notification cleanup below
                // runs.
                emit(
                    UIEvent.NavigateAway(
                        Screen.WidgetScreen.route,
                        Screen.WidgetScreen.popUpToNavOptions()
                    )
                )

                // Remove the request notification if this was an ETA edit
                if (isEtaEdit && requestNotificationId != null && requestNotificationId != -1000L) {
                    // Only the first emission of the notification flow is taken. When no
                    // notification is found, nothing is deleted.
                    val notificationRelation =
                        inputUseCases.getNotification(requestNotificationId).firstOrNull()
                    notificationRelation?.let {
                        inputUseCases.deleteNotification(
                            notificationRelation.notification
                        )
                    }
                } else if (requestNotificationId != null && requestNotificationId != -1000L) {
                    // Mark notification as answered
                    val repliedRequests =
                        preferencesManager.repliedDrivingStatusRequest.toMutableSet()
                    // This branch runs outside an ETA edit when the id is present and any value
                    // other than -1000. The id is stored through toString.
                    repliedRequests.add(requestNotificationId.toString())
                    preferencesManager.repliedDrivingStatusRequest = repliedRequests
                }
            } else if (result is Resource.Error) {
                // An error message equal to recipient_not_found gets a fixed text; any other
                // message is shown after a prefix. A result that is neither Success nor Error
                // shows nothing.
                Log.d("NewFlagsMessageViewModel", "Error sending message: ${result.message}")
                tracker.trackUserAction(
                    "flags_send_message_failed",
                    bundleOf("reason" to result.message)
                )
                if (result.message == "recipient_not_found") {
                    emit(
                        UIEvent.ShowSnackbar(
                            "The recipient does not have a Flags account"
                        )
                    )
                } else {
                    emit(UIEvent.ShowSnackbar("Error sending message: ${result.message}"))
                }
            }
        }
    }

    /**
     * Each setter replaces the earlier callback, so only the latest registration is kept.
     */
    fun onAssistantSend(function: () -> Unit) {
        onAssistantSendCallback = function
    }

    fun onAssistantSetDuration(function: (Int) -> Unit) {
        onAssistantSetDurationCallback = function
    }

    fun onAssistantSetETA(function: (LocalTime) -> Unit) {
        onAssistantSetETACallback = function
    }

    sealed class NewFlagsMessageScreenUIEvent : UIEvent() {
        data object ContactLoaded : NewFlagsMessageScreenUIEvent()
        /**
         * This class is nested here but extends UIEvent directly, so exhaustive checks over
         * NewFlagsMessageScreenUIEvent do not include it.
         */
        data class ShowPhoneNumberSelector(val phoneNumbers: List<AndroidPhoneNumber>) : UIEvent()
        data object ShowAppSettings : NewFlagsMessageScreenUIEvent()
        class ShowNoRegisteredAccountDialog(
            val navigateBackOnCancel: Boolean = false
        ) : NewFlagsMessageScreenUIEvent()

        data class ShowFlagsContactScreen(
            val contactName: String?,
            val isAssistantControlled: Boolean
        ) :
            NewFlagsMessageScreenUIEvent()
    }
}
