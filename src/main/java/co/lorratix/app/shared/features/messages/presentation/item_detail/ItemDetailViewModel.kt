/*
 * Drives the detail screen for one stored message thread, or for a recipient who has no stored
 * thread yet. When the saved "notificationId" is present, loadContent combines the stored
 * notification flow with its unread count. Each emission refreshes the matching status-bar
 * notification, marks the item read, requests smart replies, re-resolves the chosen contact and
 * prepares a summary text. Without a stored thread, loadContact resolves the recipient contact and
 * phone number so a first flags message can be sent. User and voice input arrives through onEvent,
 * and route-parameter commands build a flags message step by step in the flagMessage* states.
 * Replies leave through the status-bar notification's reply action, the flags use cases or the SMS
 * use case, and all of them end in onTriggerAction.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.data.api.sanitizeInput
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.components.AdHocDigest
import co.lorratix.app.shared.core.util.fetchContact
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.SelectFlagMessageTypeScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMessageMultipleChoiceAskForInputScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.statement.FlagMessageStatementAskForInputScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.yes_no_question.FlagMessageFlagYesNoQuestionAskForInputScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.digest.domain.script.DetailScriptBuilder
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
import co.lorratix.app.shared.features.messages.domain.model.FlagsMessageReplyAction
import co.lorratix.app.shared.features.messages.domain.model.MessageAction
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.SmsReplyAction
import co.lorratix.app.shared.features.messages.domain.model.WrappedStatusBarAction
import co.lorratix.app.shared.features.messages.domain.model.getAction
import co.lorratix.app.shared.features.messages.domain.model.getActions
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Inject
import java.util.Locale

/**
 * The class implements AdHocDigest through buildDigestQueryParams, buildDigestScript and
 * launchDigest. inputUseCases and flagsUseCases are internal rather than private, so code in the
 * same module can reach them.
 */
class ItemDetailViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    internal val inputUseCases: InputUseCases,
    private val systemNotificationUseCases: SystemNotificationUseCases,
    private val contactUseCases: ContactUseCases,
    internal val flagsUseCases: FlagsUseCases,
    private val preferencesManager: PreferencesManager,
    private val insightsUseCase: InsightsUseCase,
) : EventedViewModel<ItemDetailEvent, UIEvent>(
    application = application,
    handle = savedStateHandle,
),
    AdHocDigest {
    //<editor-fold defaultstate="collapsed" desc="Flags attributes">
    /**
     * Whether the remote user has a Flags account.
     */
    var isFlagsUser: Boolean? = null
        /**
         * Null means the answer is not known yet. Nothing in this class assigns it.
         */
        internal set

    /**
     * Boolean value that represents whether we invite the user to register with Flags
     * or whether we can already send a message.
     */
    var isInvitation = false
        /**
         * Only checkInvitation writes this: it becomes true when the chosen phone number is not
         * reported as a flags number. It stays false until that check has finished, so a send made
         * earlier is tracked as "flags_send_message_initiated".
         */
        private set
    /**
     * Set by loadContact and passed to sendMessage when the first message is sent.
     */
    internal var contact: SystemContact? = null
    /**
     * Holds the number picked by onChooseFlagMessageType: 1 for a statement, 2 for multiple choice
     * and 3 for a yes/no question. Any other number is stored too, but no dialog starts for it.
     */
    val flagMessageType: MutableState<Int?> = mutableStateOf(null)
    /**
     * Holds the statement text. The multiple-choice flow also uses it for the question that
     * precedes the choices.
     */
    val flagMessageStatement: MutableState<String?> = mutableStateOf(null)
    /**
     * Stays null until onSetFlagMultipleChoiceInput resets it to an empty list. Adding or removing
     * a choice while it is null leaves it null, because both steps go through safe calls.
     */
    val flagMessageMultipleChoice: MutableState<List<String>?> = mutableStateOf(null)
    val flagMessageYesNo: MutableState<String?> = mutableStateOf(null)
    /**
     * Every send command takes the first freeform entry of this list that is a
     * FlagsMessageReplyAction. While the list is null or holds no such entry, the send commands
     * only log.
     */
    val flagActions: MutableState<List<MessageAction>?> = mutableStateOf(null)

    /**
     * Optional recipient phone number of an outgoing flags message. Can be used if a user
     * wants to chose from selected contact (system contact) among several available phone numbers.
     */
    private var phoneNumber: String? = null

    /**
     * Whether a new Flag message has already been started and is in progress (triggered via
     * interpreter/text to speech)
     */
    private var isNewFlagMessageAlreadyInProgress = false
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DigestState and ContactState">
    private val contactPhotoState: MutableState<Bitmap?> = mutableStateOf(null)
    /**
     * Backed by Compose state, so assigning a photo in loadContact recomposes any UI that reads
     * contactPhotoState.
     */
    private var contactPhoto: Bitmap?
        get() = contactPhotoState.value
        set(value) {
            contactPhotoState.value = value
        }
    private val contactNameState: MutableState<String?> = mutableStateOf(null)
    /**
     * Public wrapper over Compose state, written by loadContact from the fetched contact data.
     */
    var contactName: String?
        get() = contactNameState.value
        set(value) {
            contactNameState.value = value
        }

    /**
     * Moves from Empty (initial) to Ready (raw text built in loadContent), then to Loading while
     * insights are requested, and finally to Done (the summary) or back to Empty on failure.
     */
    private val _summarisedTextState: MutableStateFlow<SummarisedState> =
        MutableStateFlow(SummarisedState.Empty())
    val summarisedTextState = _summarisedTextState.asStateFlow()

    /**
     * Captured once: loadContent writes it only while it is still 0. For example, a first count of
     * 3 stays 3 even after markAsRead lowers the stored count, so the summary keeps covering those
     * messages.
     */
    private val _unreadMessagesCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val unreadMessagesCount = _unreadMessagesCount.asStateFlow()
    //</editor-fold>

    private var contentLoaded = false

    //<editor-fold defaultstate="collapsed" desc="Notification and action related state">
    val notificationWithRelations: MutableState<NotificationWithRelation?> =
        mutableStateOf(null, neverEqualPolicy())

    /**
     * System notification from status bar
     */
    val statusBarNotification: MutableState<StatusBarNotification?> = mutableStateOf(null)

    /**
     * Starts Ready. loadSmartResponses switches it to Loading and then to Done, and skips a new
     * request while it is loading.
     */
    val smartResponses: MutableState<SmartReplyState> =
        mutableStateOf(SmartReplyState.Ready)

    /**
     * The remote contact the user is linking or allocating. refreshChosenContact replaces it on
     * every notification emission.
     */
    private val _chosenContact: MutableState<ResolvedRemoteContact?> =
        mutableStateOf(null)
    val chosenContact: State<ResolvedRemoteContact?> = _chosenContact

    /**
     * Tracks the selected action and the status-bar notification it belongs to.
     * processStatusBarAction reads that notification back when it replies.
     */
    private val _actionState = mutableStateOf(NotificationActionState())
    val actionState: State<NotificationActionState> = _actionState
    //</editor-fold>

    private var getNotificationJob: Job? = null
    /**
     * A callback slot whose default does nothing.
     */
    var afterPermissionsGranted: () -> Unit = {}
    /**
     * Read from the saved state once at construction, with false when the key is absent.
     * stopNewFlagMessageProgress resets it after a flags message is sent.
     */
    var isAssistantControlled: Boolean =
        savedStateHandle.get<Boolean>("isAssistantControlled") ?: false

    /**
     * Central event handler for the ItemDetailViewModel. Delegates to specific event handler
     * methods.
     *
     * @param T the type of the event
     * @param event the event value of the specific event
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        // Each event type goes to one handler. CancelContactLinkage and PermissionDenied share the
        // cancel path, and any event not listed here falls through to the base class.
        when (event) {
            is ItemDetailEvent.ExpandAction -> onExpandAction(event)
            is ItemDetailEvent.TriggerAction -> onTriggerAction(event)
            is ItemDetailEvent.CancelAction -> onCancelAction()
            is ItemDetailEvent.AllocateContact -> onAllocateContact()
            is ItemDetailEvent.ContactSelected -> onContactSelected(event)
            is ItemDetailEvent.StartContactLinkage -> onStartContactLinkage(event)
            is ItemDetailEvent.CancelContactLinkage, is ItemDetailEvent.PermissionDenied -> onCancelContactLinkage()
            is ItemDetailEvent.CompleteContactLinkage -> onCompleteContactLinkage(event)
            is ItemDetailEvent.ClearContactLinkage -> onClearLinkage()
            is ItemDetailEvent.ToggleItemParkedStatus -> onToggleItemParkedStatus()
            is ItemDetailEvent.OpenExternalApp -> onOpenExternalApp()
            is ItemDetailEvent.OpenLink -> onOpenLink(event)
            is ItemDetailEvent.DeleteLatestItem -> onDeleteLatestItem()
            is ViewModelEvent.RouteParamsChanged -> onRouteParamsChanged(event)
            is ItemDetailEvent.NavigateToContactDetails -> onNavigateToContactDetails(event)
            is ItemDetailEvent.NavigateToRegistrationScreen -> {
                // The registration screen is opened only when no flags identifier is stored;
                // otherwise a snackbar is shown.
                onNavigateToRegistrationScreen()
            }

            is ViewModelEvent.ReadOut -> {
                // This needs a loaded notification, because buildDigestScript dereferences
                // notificationWithRelations with !!.
                launchDigest(bundleOf())
            }

            is ItemDetailEvent.NewFlagMessage -> startNewFlagAssistant(event)
            is ItemDetailEvent.SelectPhoneNumber -> setPhoneNumber(event.phoneNumber)
            else -> super.onEvent(event)
        }
    }

    /**
     * The guard makes repeated NewFlagMessage events do nothing until stopNewFlagMessageProgress
     * runs after a send.
     */
    private fun startNewFlagAssistant(event: ItemDetailEvent.NewFlagMessage) {
        if (isNewFlagMessageAlreadyInProgress) return
        // The flag is set before the dialog starts, so a second event that arrives while the
        // script is being built is ignored as well.
        startNewFlagMessageProgress()
        val scriptBuilder =
            SelectFlagMessageTypeScriptBuilder(application.applicationContext)
        val script = scriptBuilder.build()
        // Later steps of this dialog come back as route-parameter commands such as
        // "chooseFlagMessageType", which onRouteParamsChanged handles.
        event.dialogRunner.startDialog(script)
    }

    //<editor-fold defaultstate="collapsed" desc="*** EVENT HANDLING">
    private fun onNavigateToContactDetails(event: ItemDetailEvent.NavigateToContactDetails) {
        // The map is keyed by the id values themselves, so the filter below drops an entry whose
        // id is null.
        val fragment = Screen.ShowContactScreen.route
        val params = hashMapOf(
            event.androidContactId to "androidContactId=${event.androidContactId}",
            event.remoteContactId to "remoteContactId=${event.remoteContactId}"
        )
        // Each kept value is followed by "&" and the final character is dropped. For example,
        // androidContactId "12" with a null remoteContactId gives "?androidContactId=12&", which
        // becomes "?androidContactId=12". With both ids null, the fold yields "?", dropLast leaves
        // an empty string, and the bare route is used.
        val extractedParams =
            params.filterKeys { it != null }.values.fold("?") { acc, s -> "$acc$s" + "&" }
                .dropLast(1)
        emit(UIEvent.NavigateAway(fragment + extractedParams))
    }

    /**
     * A null or blank flags identifier counts as not registered.
     */
    private fun onNavigateToRegistrationScreen() {
        if (preferencesManager.flagsIdentifier.isNullOrBlank()) {
            // not registered yet
            emit(UIEvent.NavigateAway(Screen.FlagsRegistrationScreen.route))
        } else {
            emit(UIEvent.ShowSnackbar("You already have a registered Acme FLAGS account"))
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="*** CONTENT LOADING">
    /**
     * Waits briefly, then loads the item detail content.
     */
    suspend fun launchDelayed() {
        // Pauses 200 ms before loading; it must be called from a coroutine.
        delay(200L)
        loadContent()
    }

    /**
     * Observes the stored notification, or loads the recipient contact when there is none.
     */
    internal fun loadContent() {
        // The missing-key and -1000 check runs before the contentLoaded guard, so every call
        // without a stored notification runs loadContact again.
        val notificationId = savedStateHandle?.get<Long>("notificationId")
        // -1000 stands for no stored notification
        if (notificationId == null || notificationId == -1000L) {
            // not an existing notification (stored in database)
            loadContact()
            return
        }

        // exit if already loaded
        if (contentLoaded) return
        // Set before the flow starts. Calls that come later from parking or contact linkage return
        // at the guard above, and database changes reach the screen through the flow that is
        // already collecting.
        contentLoaded = true

        // cancel any previous job
        getNotificationJob?.cancel()

        // combine emits whenever either the notification flow or the unread-count flow emits,
        // always pairing the latest value of each.
        getNotificationJob = inputUseCases.getNotification(notificationId)
            .combine(inputUseCases.getUnreadNotificationMessages(notificationId)) { value, unreadMessagesCount ->
                // initialise the read messages count
                if (_unreadMessagesCount.value == 0) _unreadMessagesCount.value = unreadMessagesCount
                // Only the notification is passed on; the count is used solely for the one-time
                // initialisation above.
                value
            }.onEach { notificationWithRelation ->
                notificationWithRelations.value = notificationWithRelation
                // This suspends until the status-bar notification is looked up, so markAsRead,
                // launched next, can find its mark-as-read action.
                fetchSystemNotification()
                // A null notification is shown as null but is not marked read.
                if (notificationWithRelation != null) {
                    // do the blocking call on an IO thread
                    viewModelScope.launch(Dispatchers.IO) {
                        // markAsRead runs in its own coroutine, so this emission continues without
                        // waiting for the database write.
                        markAsRead(notificationWithRelation)
                    }
                }
                // The type is read from the state just assigned, which is the same value as
                // notificationWithRelation.
                if (notificationWithRelations.value?.notification?.type != NotificationType.FLAGS_INVITATION
                    && notificationWithRelations.value?.notification?.type != NotificationType.FLAGS_DATA
                ) {
                    // no need to load smart responses for flags invitations
                    loadSmartResponses()
                }
                // Runs on every emission, so a contact linked or cleared elsewhere is picked up
                // once the participants change.
                refreshChosenContact()

                // summarise either the recent or the unread messages, whichever are more
                if (notificationWithRelation is NotificationWithMessagesAndSenders) {
                    // The messages are ordered oldest first, so the subList below takes the newest
                    // ones.
                    val sortedMessages =
                        notificationWithRelation.messages.sortedBy { it.message.timestamp }
                    val messagesSortedByTime = sortedMessages.sortedBy { it.message.timestamp }
                    // Recent means received in the last 60 000 ms, measured when the emission is
                    // handled.
                    val recentMessages =
                        messagesSortedByTime.filter { System.currentTimeMillis() - it.message.timestamp <= 60000L }
                    // Takes the last unread-count messages, and minOf keeps the start index at 0
                    // or above. For example, with 5 messages and a count of 3 it takes indices 2
                    // to 4; with a count of 8 it takes all 5; with a count of 0 it yields an empty
                    // list.
                    val fullMessages = sortedMessages.subList(
                        sortedMessages.size - minOf(_unreadMessagesCount.value, sortedMessages.size),
                        sortedMessages.size
                    )
                    // The larger list wins, and a tie picks the recent list. For example, 3 unread
                    // against 1 recent picks the 3 unread; 0 unread against 2 recent picks the 2
                    // recent.
                    val messagesToSummarise =
                        if (fullMessages.size > recentMessages.size) fullMessages else recentMessages
                    // Ready is written only from Empty, so the first non-empty emission sets the
                    // text and later emissions leave it alone until insights fail and reset it to
                    // Empty.
                    if (messagesToSummarise.isNotEmpty() && _summarisedTextState.value is SummarisedState.Empty) {
                        // Each entry becomes "name: body". The list's toString wraps the entries
                        // in brackets separated by ", ", and the whole string is then passed
                        // through sanitizeInput.
                        val sanitised = messagesToSummarise.map { sender ->
                            sender.resolvedRemoteContact.remoteContact.name + ": " +
                                    sender.message.body
                        }.toString().let { sanitizeInput(it) }
                        _summarisedTextState.value = SummarisedState.Ready(sanitised)
                    }
                }
            }.launchIn(viewModelScope)
                    .also { notificationSet.add(it) }
    }

    /**
     * Cancels every job registered in notificationSet, including the flow job that loadContent
     * adds.
     */
    override fun cleanup() {
        Log.d("ItemDetailViewModel", "cleanup")
        // clear all jobs
        notificationSet.forEach {
            it.cancel()
        }
        notificationSet.clear()
    }

    /**
     * Only a Ready state can start a request. Any other state returns at once, which also blocks a
     * second request while one is Loading.
     */
    private fun loadInsights() {
        val state = (_summarisedTextState.value as? SummarisedState.Ready) ?: return
        _summarisedTextState.value = SummarisedState.Loading()
        viewModelScope.launch {
            try {
                // The summary request is sent with the device's default language code.
                val res = insightsUseCase.getSummarizationMessageUseCase(
                    state.summary, Locale.getDefault().language
                )
                // Each output text is followed by a newline, all jobs are flattened in order, and
                // trim strips the trailing newline.
                val summary = res.res_jobs.map { j ->
                    j.output.map {
                        it.text + "\n"
                    }
                }.flatten().joinToString("").trim()
                _summarisedTextState.value = SummarisedState.Done(summary)
                // The state is now Done, so readMessage speaks the summary instead of requesting
                // it again.
                readMessage()
            } catch (t: Throwable) {
                // Any failure returns the state to Empty, so the next notification emission can
                // build a Ready text again.
                _summarisedTextState.value = SummarisedState.Empty()
            }
        }
    }

    /**
     * Sends the first message to a recipient that has no stored notification yet.
     */
    private fun sendFirstMessage(
        messageWithType: FlagsMessageWithType
    ) {
        // Without a phone number, chosen in loadContact or through SelectPhoneNumber, no message
        // can be addressed.
        if (phoneNumber.isNullOrBlank()) {
            onEvent(
                ViewModelEvent.ShowSnackbar(
                    application.getString(R.string.send_message_error_no_phone_number)
                )
            )
            return
        }

        // track analytics
        val analyticsHandler = AnalyticsHandler.getInstance(application)

        // sanitizePhoneNumber uses the stored flags country code, or an empty string without one.
        // A null result becomes an empty recipient number.
        var flagsUser: FlagsUser
        val unformattedNumber = sanitizePhoneNumber(
            phoneNumber!!,
            preferencesManager.flagsCountryCode ?: ""
        ) ?: ""
        flagsUser = FlagsUser(unformattedNumber)
        val flagsMessage = FlagsMessage(recipient = flagsUser, content = messageWithType)
        // The analytics event depends on whether the recipient still needs an invitation.
        if (isInvitation) {
            analyticsHandler.trackUserAction("flags_send_message_without_account")
        } else {
            analyticsHandler.trackUserAction("flags_send_message_initiated")
        }

        // The send runs on the IO dispatcher inside viewModelScope.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runSendFirstMessage(flagsMessage, analyticsHandler)
            }
        }
    }

    /**
     * Any status-bar action whose title contains MARK_AS_READ_PATTERN is fired through onEvent, so
     * it passes through onTriggerAction with its state update and validity check.
     */
    internal suspend fun markAsRead(notificationWithRelation: NotificationWithRelation) {
        statusBarNotification.value?.getActions()?.find { action ->
            action.title.contains(MARK_AS_READ_PATTERN)
        }?.also { action ->
            // action found, mark as read in status bar
            onEvent(ItemDetailEvent.TriggerAction(action))
        }
        // The stored item is marked read even when no matching status-bar action exists.
        inputUseCases.markNotificationRead(notificationWithRelation, true)
    }

    private fun loadContact() {
        // Runs asynchronously. Nothing happens when fetchContactData returns null.
        viewModelScope.launch {
            // The value is either a contact URI or "remoteContactId=<id>", as fetchContactData
            // expects.
            val contactUriString: String? = savedStateHandle?.get<String>("recipientContactUri")
            fetchContactData(contactUriString)?.let { contactData ->
                contactName = contactData.name
                // The system contact from the fetched data is used when present.
                contact = contactData.systemContact
                contactPhoto = contactData.photo
                // Without a system contact, one is built from the contact id and carries the
                // fetched contact data.
                if (contact == null) {
                    contact = SystemContact.Builder()
                        .setAndroidContactId(contactData.id)
                        .build()
                        .apply {
                            this.androidContactData = contactData
                        }
                }
                // A number already picked through SelectPhoneNumber is kept rather than replaced.
                if (phoneNumber.isNullOrBlank()) {
                    val availablePhoneNumbers =
                        contactData.filterMobilePhoneNumbers(
                            application.baseContext,
                            preferencesManager.flagsCountryCode
                        )
                    // The mobile numbers are filtered with the stored flags country code.
                    when (availablePhoneNumbers.size) {
                        0 -> {
                            // no mobile phone number available
                        }

                        // firstOrNull cannot be null here, because the list has exactly one entry.
                        1 -> {
                            // single phone number for contact
                            phoneNumber = availablePhoneNumbers.firstOrNull()?.number
                        }

                        else -> {
                            // more than one phone number
                            // -> ask recipient to choose or add a new phone number
                            emit(
                                NewFlagsMessageViewModel.NewFlagsMessageScreenUIEvent.ShowPhoneNumberSelector(
                                    availablePhoneNumbers
                                )
                            )
                        }
                    }
                }
                // This runs after the number is known. With several numbers, phoneNumber is still
                // empty, so the check waits until setPhoneNumber calls it again.
                checkInvitation()
                // The 1 passed to getFilteredNotifications below goes with these filter
                // parameters.
                val params =
                    bundleOf(
                        "androidContactId" to contactData.id,
                        "excludeType" to "FLAGS_DATA",
                        "order" to "DESC",
                    )
                // The query asks for this contact's notifications in descending order, excluding
                // FLAGS_DATA. checkContactNotification returns true, so first takes one emission:
                // a stored thread is then opened and observed through loadContent, and without one
                // a placeholder notification is shown.
                inputUseCases.getFilteredNotifications(params, 1).first { checkContactNotification(it) }
            }
        }
    }

    /**
     * Fetches contact data for the given contact URI string. The contact URI string can be
     * either a contact URI or a remote contact ID. If the contact URI string is a remote
     * contact ID, the contact data is fetched from the remote contact database. If the
     * contact URI string is a contact URI, the contact data is fetched from the system
     * contact database.
     */
    private suspend fun fetchContactData(contactUriString: String?): AndroidContactData? {
        // Anything without the "remoteContactId=" prefix, including null, is treated as a contact
        // URI.
        if (contactUriString == null || !contactUriString.startsWith("remoteContactId=")) {
            val contactUri = Uri.parse(contactUriString)
            return contactUseCases.getContact(contactUri, inputUseCases)
        }
        // The id text must parse as a Long; for example, "remoteContactId=42" gives 42. Text that
        // does not parse makes toLong throw.
        val remoteContactId = contactUriString.substringAfter("remoteContactId=")
        // A missing remote contact makes the whole lookup return null.
        val remoteContact =
            inputUseCases.getRemoteContactFlow(remoteContactId.toLong()).firstOrNull() ?: return null
        val name = remoteContact.name
        // The linked system contact is looked up by the remote contact's systemContactId as text,
        // and may be null.
        val systemContact =
            inputUseCases.getSystemContactFlow(remoteContact.systemContactId.toString()).firstOrNull()
        // The remote id doubles as the contact id of the returned data.
        return AndroidContactData(
            id = remoteContactId,
            name = name,
            systemContact = systemContact,
            remoteContacts = listOf(remoteContact)
        )
    }

    /**
     * The digest needs no query parameters, so an empty bundle is returned.
     */
    override fun buildDigestQueryParams(params: Bundle): Bundle = bundleOf()

    /**
     * The script is built from the currently shown notification, which must be loaded, because of
     * the !!.
     */
    override fun buildDigestScript(params: Bundle): ScriptBuilder {
        return DetailScriptBuilder(application.applicationContext).setNotification(
            notificationWithRelations.value!!
        )
    }

    /**
     * Only one request runs at a time. A new emission that arrives while loading is dropped rather
     * than queued.
     */
    private fun loadSmartResponses() {
        // check for loading mitigation
        if (smartResponses.value.isLoading) return
        viewModelScope.launch(Dispatchers.IO) {
            // The notification is read once at the start, so later emissions do not change the
            // text chosen for this request.
            val notificationWithRelation = notificationWithRelations.value
            val threadId = notificationWithRelation?.notification?.flagsMessageThreadId
            // The text has three possible outcomes. Null skips the request and leaves the state
            // unchanged. An empty string ends in Done with no replies. Any other text is sent for
            // suggestions.
            val text = when {
                // Only the newest message counts, and its body is used only when it was received
                // from someone other than the user.
                notificationWithRelation is NotificationWithMessagesAndSenders ->
                    notificationWithRelation.messages.maxByOrNull { it.message.timestamp }
                        ?.let { senderAndMessage ->
                            // create smart responses only for received messages, an not for the current user
                            val isReceivedMessage =
                                senderAndMessage.resolvedRemoteContact?.isOwner == false
                            // A null contact makes isOwner compare as null, not false, so such a
                            // message yields null.
                            if (isReceivedMessage) senderAndMessage.message.body else null
                        }

                // A plain notification with a flags thread id loads the thread and takes its most
                // recently updated entry.
                notificationWithRelation is NotificationWithSender && threadId != null -> {
                    // this is a flags message -> infer suggestions for message body
                    val notification = flagsUseCases.loadThread(threadId).firstOrNull()
                        ?.maxByOrNull { it.notification.lastUpdatedAt }
                        ?.notification
                    // Yes/no and multiple-choice messages, messages from the user and an empty
                    // thread all yield "", which leads to an empty reply list.
                    when {
                        notification == null -> ""
                        notification.isFromOwner -> ""
                        notification.flagsMessageType == "yes_no" -> ""
                        notification.flagsMessageType == "multiple_choice" -> ""
                        else -> notification.flagsMessagePayload
                    }
                }

                else -> null
            }
            // Nothing is known to reply to, so the state stays as it was.
            if (text == null) {
                return@launch
            }
            // Loading is set only once a request is certain, which is what the isLoading guard
            // above checks.
            smartResponses.value = SmartReplyState.Loading
            val replies: List<String> = try {
                // A blank text skips the network call.
                if (text.isBlank()) {
                    listOf()
                } else {
                    // The suggestions are requested in the device's default language.
                    val res = insightsUseCase.getSmartReplyUseCase(text, Locale.getDefault().language)
                    // Blank outputs are dropped, all jobs are flattened, and at most 3 suggestions
                    // are kept.
                    res.res_jobs.map { j ->
                        j.output.mapNotNull { o ->
                            return@mapNotNull if (o.text.isNullOrBlank()) null else o.text
                        }
                    }.flatten().take(3)
                }
            } catch (t: Throwable) {
                // A failed request counts as no suggestions.
                listOf()
            }
            // Non-blank text with no suggestions falls back to the default responses resource.
            // Blank text ends with an empty list.
            if (replies.isEmpty() && text.isNotBlank()) {
                smartResponses.value = SmartReplyState.Done(
                    application.resources
                        .getStringArray(R.array.default_message_responses).toList()
                )
            } else {
                smartResponses.value = SmartReplyState.Done(
                    replies
                )
            }
        }
    }

    /**
     * Without a loaded notification the previous status-bar value is kept.
     */
    private suspend fun fetchSystemNotification() {
        if (notificationWithRelations.value == null) return
        // The lookup uses the stored notification's key, and the result may be null when no
        // matching status-bar entry exists.
        statusBarNotification.value =
            systemNotificationUseCases.getSystemNotification(
                notificationWithRelations.value!!.notification.key
            )
    }

    /**
     * Expanding only selects the action; nothing is sent until TriggerAction.
     */
    private fun onExpandAction(event: ItemDetailEvent.ExpandAction) {
        updateActionState(event.action)
    }

    /**
     * Triggers the respond of a message on the reply action of the status bar notification
     * or a FLAGS API reply message.
     * @param event the trigger action event
     */
    private fun onTriggerAction(event: ItemDetailEvent.TriggerAction) {
        // A freeform action leaves the current selection as it is, while any other action becomes
        // the selection. In both cases the validity check below decides whether anything is sent.
        if (!event.action.isFreeform()) updateActionState(event.action)
        if (!actionState.value.isValid) return

        // Each action type has its own send path. An action of any other type only clears the
        // selection.
        val action = event.action
        when (action) {
            is WrappedStatusBarAction -> {
                processStatusBarAction(action, event.value)
            }

            is FlagsMessageReplyAction -> {
                // A flags reply needs a non-null value; the flags send handlers pass "".
                processFlagsMessageReplyAction(action, event.value!!)
            }

            is SmsReplyAction -> {
                processSmsReply(event.value)
            }
        }
        // The selection is cleared right away, while the launched sends are still running.
        _actionState.value = actionState.value.copy(selectedAction = null)
    }

    /**
     * Processes the status bar action and sends a response to the status bar notification
     * @param statusBarAction the wrapped status bar action to be processed
     * @param value the value to be sent to the status bar action
     */
    private fun processStatusBarAction(statusBarAction: WrappedStatusBarAction, value: String?) {
        // A null reply text sends nothing and leaves the UI unchanged.
        if (value == null) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // add to database table conversations
                val notificationWithRelation = notificationWithRelations.value
                // The reply goes through the status-bar notification recorded by
                // updateActionState, matched by the action's title.
                val success = systemNotificationUseCases.respondToSystemNotification(
                    actionState.value.notification!!, statusBarAction.title.toString(), value
                )
                // After a successful reply, a copy of the newest message is appended with the
                // reply text, the current time, the owner flag and an unnamed contact that keeps
                // the original package name. It is saved through addNotification, so the observing
                // flow redraws the thread.
                if (success) {
                    // update UI
                    if (notificationWithRelation is NotificationWithMessagesAndSenders) {
                        if (notificationWithRelation.messages.isNotEmpty()) {
                            // Only threads that already hold messages get the local copy, since it
                            // is cloned from the last one.
                            val messages = notificationWithRelation.messages.toMutableList()
                            val newSenderAndMessage = messages.last()
                                .copy(
                                    message = messages.last().message.copy(
                                        timestamp = System.currentTimeMillis(),
                                        body = value,
                                    ).also { it.isFromOwner = true },
                                    resolvedRemoteContact = ResolvedRemoteContact(
                                        remoteContact = RemoteContact(
                                            name = "",
                                            packageName = messages.last().resolvedRemoteContact.remoteContact.packageName,
                                            uniqueId = "00000000"
                                        ),
                                        systemContact = null
                                    )
                                )
                            messages.add(newSenderAndMessage)
                            val messagesCopy = notificationWithRelation.copy(messages = messages)
                            inputUseCases.addNotification(messagesCopy)
                        }
                    }
                } else {
                    // A reply the use case reports as failed shows the same snackbar as an
                    // exception does.
                    onEvent(
                        ViewModelEvent.ShowSnackbar(
                            application.getString(R.string.could_not_reply_to_system_notification)
                        )
                    )
                }
            } catch (t: Throwable) {
                onEvent(
                    ViewModelEvent.ShowSnackbar(
                        application.getString(R.string.could_not_reply_to_system_notification)
                    )
                )
            }
        }
    }

    /**
     * Processes the flags message reply action and sends a message to the recipient
     * @param action the action to be processed
     * @param value the value of the message to be sent
     */
    private fun processFlagsMessageReplyAction(action: FlagsMessageReplyAction, value: String) {
        viewModelScope.launch {
            // The -1000 check matches the one in loadContent and marks a recipient without a
            // stored thread.
            val notificationId = savedStateHandle?.get<Long>("notificationId")
            // No notificationId in bundle? Then this is a send of the first message
            if (notificationId == null || notificationId == -1000L) {
                val flagsMessage = action.flagsMessage
                val messageWithType = flagsMessage.content
                // The first message goes through sendFirstMessage, which needs the phone number
                // chosen in loadContact.
                sendFirstMessage(messageWithType)
                return@launch
            }
            // A linked chosen contact takes priority over the notification's participants.
            var systemContact: SystemContact? = chosenContact.value?.systemContact

            /** if no chosen contact -> can reply to a notification with a single participant only! */
            if (chosenContact.value == null || systemContact == null) {
                // Without one, the only participant is used when there is exactly one. With any
                // other count the error is logged and the reply goes out without a system contact.
                systemContact =
                    if (notificationWithRelations.value?.participants?.size == 1) {
                        notificationWithRelations.value?.participants?.first()?.systemContact
                    } else {
                        try {
                            throw IllegalStateException("Can only reply to a message with exactly one participant")
                        } catch (e: IllegalStateException) {
                            Log.e(this.javaClass.simpleName, e.toString())
                        }
                        null
                    }
            }
            val notificationWithRelation = notificationWithRelations.value
            // Missing Android contact data is fetched once and stored on the contact before
            // sending.
            if (systemContact != null && systemContact.androidContactData == null && notificationWithRelation is NotificationWithSender) {
                systemContact.androidContactData =
                    fetchContact(notificationWithRelation, contactUseCases, inputUseCases)
            }
            val responseMessage = flagsUseCases.replyToMessage(
                action.flagsMessage, systemContact, value
            )
            // Only an error result gives feedback, using the message text from the result.
            if (responseMessage is Resource.Error) {
                val errorMessage = responseMessage.message
                emit(UIEvent.ShowSnackbar(errorMessage!!))
            }
        }
    }

    /**
     * Processes the SMS reply action and sends a message to the recipient
     * @param value the value of the message to be sent
     */
    private fun processSmsReply(value: String?) {
        // A null reply text sends nothing.
        if (value == null) return
        viewModelScope.launch {
            // The SMS reply goes to the currently shown notification, which must be loaded.
            inputUseCases.replyToSms(notificationWithRelations.value!!, value)
        }
    }

    private fun onCancelAction() {
        // Clearing the selection keeps the rest of the action state.
        _actionState.value = actionState.value.copy(selectedAction = null)
    }

    /**
     * copy fills its first two parameters by position, so the status-bar notification and the
     * action land in the first two properties of NotificationActionState, in declaration order.
     */
    private fun updateActionState(action: MessageAction) {
        _actionState.value = _actionState.value.copy(
            statusBarNotification.value,
            action,
        )
    }

    private fun onAllocateContact() {
        // Starting an allocation forgets any earlier choice before the UI asks for a contact.
        _chosenContact.value = null
        emit(ItemDetailViewUIEvent.ContactAllocationStarted)
    }

    /**
     * The selected contact becomes the one used by flags replies and by the linkage handlers.
     */
    private fun onContactSelected(event: ItemDetailEvent.ContactSelected) {
        _chosenContact.value = event.contact
        emit(ItemDetailViewUIEvent.ContactSelectionChanged)
    }

    private fun onStartContactLinkage(event: ItemDetailEvent.StartContactLinkage) {
        // The contact to be linked is kept here until CompleteContactLinkage supplies the URI.
        _chosenContact.value = event.contact
        emit(ItemDetailViewUIEvent.ContactLinkageStarted)
    }

    private fun onCancelContactLinkage() {
        // Cancelling and a denied permission both drop the chosen contact.
        _chosenContact.value = null
        emit(ItemDetailViewUIEvent.ContactLinkageCancelled)
    }

    /**
     * Stores the linkage for an intermediate chosen contact
     * @param event The event containing an uri and the resolved remote contact, picked beforehand
     */
    private fun onCompleteContactLinkage(event: ItemDetailEvent.CompleteContactLinkage) {
        // A null URI returns without emitting any event.
        if (event.uri == null) return
        viewModelScope.launch {
            // The contact must resolve and have a URI, because both are dereferenced with !!.
            val systemContactData = contactUseCases.getContact(event.uri)
            val updatedContact = _chosenContact.value?.copy(
                systemContact = SystemContact(
                    androidContactId = systemContactData!!.uri!!
                )
            )
            // Without a chosen contact nothing is stored, yet ContactLinkageCompleted is still
            // emitted below.
            updatedContact?.also {
                inputUseCases.associateRemoteUserWithSystemContact(updatedContact)
                // Once content has loaded, this call returns at the contentLoaded guard, and the
                // stored change arrives through the running flow.
                loadContent()
            }
            emit(ItemDetailViewUIEvent.ContactLinkageCompleted)
        }
    }

    /**
     * Clears the system contact and replaces it by an agnostic system contact that is not linked to an Android contact
     */
    private fun onClearLinkage() {
        // Without a chosen contact nothing is stored and no event is emitted.
        viewModelScope.launch {
            _chosenContact.value?.copy(systemContact = null)?.also {
                // -2 marks a remote contact without linked system contact
                it.remoteContact.systemContactId = -2L
            }?.also { resolvedRemoteContact ->
                inputUseCases.associateRemoteUserWithSystemContact(resolvedRemoteContact)
                // This store and reload work the same way as in onCompleteContactLinkage.
                loadContent()
                emit(ItemDetailViewUIEvent.ContactLinkageCleared)
            }

        }
    }

    /**
     * Refreshes the reference to the current chosen contact, reacting to changes from outside
     * the ItemDetailViewModel. This can be triggered from an API or from events in the UI layer.
     */
    private fun refreshChosenContact() {
        // Without a loaded notification it becomes null. The chosen contact survives only if a participant with
        // the same remoteContactId is still present; otherwise it becomes null.
        _chosenContact.value =
            notificationWithRelations.value?.participants?.find {
                it.remoteContact.remoteContactId == _chosenContact.value?.remoteContact?.remoteContactId
            }
    }

    /**
     * Without an override the parked flag is flipped. The "parkItem" and "unparkItem" commands
     * pass a fixed value instead.
     */
    private fun onToggleItemParkedStatus(overrideIsParked: Boolean? = null) {
        viewModelScope.launch {
            // A loaded notification is required, because of the !!.
            notificationWithRelations.value!!.notification.let { notification ->
                val isParked = overrideIsParked ?: !notification.isParked
                inputUseCases.parkNotification(notification, isParked)
                // The parked or unparked label is inserted into the item-has-been-parked message.
                val parkMessage = if (isParked) application.getString(R.string.gui_label_parked)
                else application.getString(R.string.gui_label_unparked)
                val message = application.getString(
                    R.string.gui_label_item_has_been_parked, parkMessage
                )
                emit(UIEvent.ShowSnackbar(message))
                // This returns at the contentLoaded guard once content has loaded. The parked
                // state shows up through the observing flow.
                loadContent()
            }
        }
    }

    /**
     * Opening runs in viewModelScope.
     */
    private fun onOpenExternalApp() {
        viewModelScope.launch {
            // Without a status-bar notification, or on Android 14 and later, a deep link is built;
            // otherwise the notification's own content intent is sent.
            if (statusBarNotification.value == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // no Android system StatusBar (Android 14+ or simulated notification) -> use deep link
                notificationWithRelations.value?.let { notificationWithRelations ->
                    try {
                        // getStrategy is called twice, once to build the deep link and once to
                        // open it.
                        notificationWithRelations.notification.getStrategy(application)
                            .openExternalApp(
                                application,
                                notificationWithRelations.notification.getStrategy(
                                    application
                                ).buildDeepLinkUri(notificationWithRelations)
                            )
                    } catch (e: Strategy.InvalidNotificationResource) {
                        // Each kind of failure maps to its own snackbar text, and any other
                        // Exception gets the general message.
                        emit(
                            UIEvent.ShowSnackbar(
                                application.getString(R.string.error_deep_link_expired_or_cancelled)
                            )
                        )
                    } catch (e: NotImplementedError) {
                        emit(
                            UIEvent.ShowSnackbar(
                                application.getString(R.string.error_deep_link_not_implemented)
                            )
                        )
                    } catch (e: Exception) {
                        emit(
                            UIEvent.ShowSnackbar(
                                application.getString(R.string.error_deep_link_general_error)
                            )
                        )
                    }
                }
            } else try {
                // A cancelled PendingIntent is only logged and shows nothing to the user.
                statusBarNotification.value!!.notification.contentIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                Log.d("ItemDetailViewModel", "Error sending PendingIntent: ${e.message}")
            }
        }
    }


    /**
     * Open any link as given from the input content and an optional link type.
     * If no link type is given or the link type is not Maps, the link is opened in the default browser.
     */
    private fun onOpenLink(event: ItemDetailEvent.OpenLink) {
        // NEW_TASK is needed because the activity is started from the Application context.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // remove all kinds of spaces from the link
        val link =
            event.link.replace(Regex("\\s"), "")
        intent.setData(Uri.parse(link))

        when (event.linkType) {
            // A maps link is pinned to the maps app unless it is a maps.app.goo.gl short link,
            // which is left to the system to resolve.
            Summarizable.LinkType.GOOGLE_MAPS -> {
                if (!(link.contains("maps.app.goo.gl"))) {
                    intent.setPackage("com.google.android.apps.maps")
                }
            }

            else -> {
            }
        }
        // This assignment replaces the flags set above, so NEW_TASK is included again.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        // startActivity can throw when no app handles the intent, and nothing here catches it.
        application.startActivity(intent)
    }

    /**
     * The deletions run in a new scope on the IO dispatcher instead of viewModelScope.
     */
    private fun onDeleteLatestItem() {
        // delete the latest message element in the list of messages
        val dispatcherIO = CoroutineScope(Dispatchers.IO)
        // A null notification or any other type deletes nothing, but the snackbar below is still
        // shown.
        when (notificationWithRelations.value) {
            is NotificationWithMessagesAndSenders -> {
                val notificationWithMessagesSenders =
                    notificationWithRelations.value as NotificationWithMessagesAndSenders
                // The count is taken before deletion, so a thread with one message is treated as
                // its last message.
                val count = notificationWithMessagesSenders.messages.size

                // delete latest item of a list of messages or remaining message
                val toBeDeleted =
                    notificationWithMessagesSenders.messages.maxByOrNull { it.message.timestamp }

                // Only the newest message by timestamp is removed.
                toBeDeleted?.message?.also {
                    dispatcherIO.launch {
                        inputUseCases.deleteMessage(it)
                    }

                }
                // When the last message goes, the whole notification is deleted and the screen
                // navigates back.
                if (count <= 1) {
                    dispatcherIO.launch {
                        inputUseCases.deleteNotification(
                            notificationWithMessagesSenders.notification
                        )
                        emit(UIEvent.NavigateBack)
                    }
                }
            }

            is NotificationWithSender -> {
                // A notification without a message list is deleted as a whole.
                val notificationWithSender = notificationWithRelations.value as NotificationWithSender

                dispatcherIO.launch {
                    inputUseCases.deleteNotification(notificationWithSender.notification)
                    emit(UIEvent.NavigateBack)
                }

            }
        }

        // The confirmation is emitted at once, before the launched deletions finish.
        with(application.resources) {
            val messageDeletedText = getString(R.string.message_deleted)
            emit(UIEvent.ShowSnackbar(messageDeletedText))
        }
    }

    /**
     * Reacts to the "command" entry of changed route parameters.
     */
    private fun onRouteParamsChanged(event: ViewModelEvent.RouteParamsChanged) {
        // A null or empty bundle returns before ClearRouteParams is emitted.
        val routeParams = event.routeParams ?: return
        if (routeParams.isEmpty) return
        // A missing "command" key gives null, which matches no branch.
        val command = routeParams.getString("command")
        when (command) {
            "parkItem" -> {
                onToggleItemParkedStatus(overrideIsParked = true)
            }

            "unparkItem" -> {
                onToggleItemParkedStatus(overrideIsParked = false)
            }

            "respond" -> {
                val responseContent = routeParams.getString("responseContent")
                // A reply is sent only when a status-bar notification exists and a matching reply
                // action is found. The text from "responseContent" is passed to onTriggerAction,
                // which sends nothing when it is null.
                statusBarNotification.value?.let { notification ->
                    notification.getAction(
                        1,
                        REPLY_PATTERN
                    )?.let { replyAction ->
                        _actionState.value = actionState.value.copy(selectedAction = replyAction)
                        onTriggerAction(
                            ItemDetailEvent.TriggerAction(
                                action = replyAction,
                                value = responseContent,
                            )
                        )
                    }
                }
            }

            "readDigest" -> {
                // The whole route bundle is passed as digest parameters.
                launchDigest(routeParams)
            }

            "chooseFlagMessageType" -> {
                onChooseFlagMessageType(routeParams)
            }

            "newFlagStatement" -> {
                onSetFlagStatementInput(routeParams)
            }

            "newFlagMultipleChoice" -> {
                onSetFlagMultipleChoiceInput(routeParams)
            }

            "flagMessageMultipleChoiceNewChoice" -> {
                onAddFlagMultipleChoiceInput(routeParams)
            }

            "newFlagMultipleChoiceRemoveLastChoice" -> {
                onRemoveLastFlagMultipleChoice()
            }

            "sendFlagMultipleChoice" -> {
                onSendFlagMultipleChoice()
            }

            "newFlagYesNoQuestion" -> {
                onSetFlagYesNoInput(routeParams)
            }

            "sendFlagYesNoQuestion" -> {
                onSendFlagYesNo()
            }

            "sendFlagStatement" -> {
                onSendFlagStatement()
            }
        }
        // This is emitted for any command, including unknown ones, so the same parameters are not
        // handled twice.
        emit(UIEvent.ClearRouteParams)
    }

    //<editor-fold defaultstate="collapsed" desc="EVENTED FLAGS DELEGATE">
    private fun onSendFlagYesNo() {
        // This is the final step of the yes/no flow. It needs the question from
        // onSetFlagYesNoInput.
        Log.d("ItemDetailViewModel", "Sending flag message yes/no")
        // The first freeform action must be a flags reply, or the send stops.
        val action =
            flagActions.value?.firstOrNull { it.isFreeform() }
                    as? FlagsMessageReplyAction
        if (action != null) {
            val text = flagMessageYesNo.value
            if (text != null) {
                // Expanding selects the original action, so onTriggerAction's validity check runs
                // against it.
                onExpandAction(
                    ItemDetailEvent.ExpandAction(action)
                )
                // The new action copies the original flags message with only its content replaced.
                // The empty value satisfies the non-null requirement for flags replies.
                onTriggerAction(
                    ItemDetailEvent.TriggerAction(
                        action = FlagsMessageReplyAction(
                            action.flagsMessage.copy(
                                content = FlagsMessageYesNo(text)
                            )
                        ), value = ""
                    )
                )
                // The in-progress flag is cleared even though the send runs asynchronously.
                stopNewFlagMessageProgress()
            } else {
                Log.d("ItemDetailViewModel", "Input for flag message is null")
            }
        } else {
            Log.d("ItemDetailViewModel", "No freeform action found in flagActions")
        }
    }

    private fun onSetFlagYesNoInput(params: Bundle) {
        Log.d(
            "ItemDetailViewModel",
            "Setting flag message yes/no input: " + params.getString("flagMessageYesNoQuestion") + " "
        )
        // A missing key stores null, which makes the later send only log.
        flagMessageYesNo.value = params.getString("flagMessageYesNoQuestion")
    }

    /**
     * This sends a multiple-choice message built from the statement text and the collected
     * choices.
     */
    private fun onSendFlagMultipleChoice() {
        val action =
            flagActions.value?.firstOrNull { it.isFreeform() }
                    as? FlagsMessageReplyAction
        if (action != null) {
            val text = flagMessageStatement.value
            val choices = flagMessageMultipleChoice.value
            // Both parts must be present. An empty choice list still counts as present and is
            // sent.
            if (text != null && choices != null) {
                onExpandAction(
                    ItemDetailEvent.ExpandAction(action)
                )
                onTriggerAction(
                    ItemDetailEvent.TriggerAction(
                        action = FlagsMessageReplyAction(
                            action.flagsMessage.copy(
                                content = FlagsMessageMultipleChoice(
                                    text,
                                    choices
                                )
                            )
                        ), value = ""
                    )
                )
                // The in-progress flag is cleared here just as in the other send commands.
                stopNewFlagMessageProgress()
            } else {
                Log.d("ItemDetailViewModel", "Message or choices for flag message is null")
            }
        } else {
            Log.d("ItemDetailViewModel", "No freeform action found in flagActions")
        }
    }

    private fun onRemoveLastFlagMultipleChoice() {
        Log.d("ItemDetailViewModel", "Removing last flag message multiple choice")
        // Removing from an empty list keeps it empty.
        flagMessageMultipleChoice.value = flagMessageMultipleChoice.value?.dropLast(1)
    }

    /**
     * This adds one choice per command; the list must have been reset by
     * onSetFlagMultipleChoiceInput first.
     */
    private fun onAddFlagMultipleChoiceInput(params: Bundle) {
        Log.d(
            "ItemDetailViewModel",
            "Adding flag message multiple choice: " + params.getString("flagMessageMultipleChoiceNewChoice") + " "
        )
        val newChoice = params.getString("flagMessageMultipleChoiceNewChoice")
        if (newChoice != null)
            // A valid choice is appended to the end of the list.
            flagMessageMultipleChoice.value =
                flagMessageMultipleChoice.value?.plus(newChoice)
        else
            Log.e(this.javaClass.simpleName, "Invalid flag message multiple choice input")

    }

    /**
     * This starts a multiple-choice message: it stores the question and clears the earlier
     * choices.
     */
    private fun onSetFlagMultipleChoiceInput(params: Bundle) {
        Log.d(
            "ItemDetailViewModel",
            "Setting flag message multiple choice input: " + params.getString("flagMessageChoiceMessage") + " "
        )
        val str = params.getString("flagMessageChoiceMessage")
        if (str != null) {
            flagMessageStatement.value = str
            // An empty list, not null, lets onAddFlagMultipleChoiceInput append choices.
            flagMessageMultipleChoice.value =
                listOf()
        } else Log.e(this.javaClass.simpleName, "Invalid flag message multiple choice input")
    }

    /**
     * This sends a statement built from the text stored by onSetFlagStatementInput.
     */
    private fun onSendFlagStatement() {
        Log.d("ItemDetailViewModel", "Sending flag message statement")
        val action =
            flagActions.value?.firstOrNull { it.isFreeform() }
                    as? FlagsMessageReplyAction
        if (action != null) {
            val text = flagMessageStatement.value
            if (text != null) {
                onExpandAction(
                    ItemDetailEvent.ExpandAction(action)
                )
                onTriggerAction(
                    ItemDetailEvent.TriggerAction(
                        action = FlagsMessageReplyAction(
                            action.flagsMessage.copy(
                                content = FlagsMessageStatement(text)
                            )
                        ), value = ""
                    )
                )
                stopNewFlagMessageProgress()
            } else {
                Log.d("ItemDetailViewModel", "Input for flag message is null")
            }
        } else {
            Log.d("ItemDetailViewModel", "No freeform action found in flagActions")
        }
    }

    private fun startNewFlagMessageProgress() {
        Log.d("ItemDetailViewModel", "Starting new flag message progress")
        // startNewFlagAssistant checks this flag and ignores new events while it is set.
        isNewFlagMessageAlreadyInProgress = true
    }

    private fun stopNewFlagMessageProgress() {
        Log.d("ItemDetailViewModel", "Stopping new flag message progress")
        // Sending clears the assistant flag too, not only the in-progress flag.
        isAssistantControlled = false
        isNewFlagMessageAlreadyInProgress = false
    }

    private fun onSetFlagStatementInput(params: Bundle) {
        Log.d(
            "ItemDetailViewModel",
            "Setting flag message statement input: " + params.getString("flagMessageStatement") + " "
        )
        // A missing key stores null, which makes "sendFlagStatement" only log.
        flagMessageStatement.value = params.getString("flagMessageStatement")
    }
    //</editor-fold>

    private fun onChooseFlagMessageType(params: Bundle) {
        Log.d(
            "ItemDetailViewModel",
            "Choosing flag message type: " + params.getInt("flagMessageTypeNumber") + " "
        )
        // getInt returns 0 when the key is absent, which falls into the invalid branch.
        val number = params.getInt("flagMessageTypeNumber")
        flagMessageType.value = number
        // Each type starts its own input dialog, and the dialog's answers come back as route
        // commands.
        val script = when (number) {
            1 -> {
                FlagMessageStatementAskForInputScriptBuilder(application.applicationContext).build()
            }

            2 -> {
                FlagMessageMultipleChoiceAskForInputScriptBuilder(application.applicationContext, 0).build()
            }

            3 -> {
                FlagMessageFlagYesNoQuestionAskForInputScriptBuilder(application.applicationContext).build()
            }

            else -> {
                null
            }
        }
        if (script == null) {
            Log.d("ItemDetailViewModel", "Invalid flag message type")
        } else {
            // The dialog is started through a UI event, not run here directly.
            emit(UIEvent.StartDialog(script))
        }
    }

    /**
     * Launches a digest on request.
     *
     */
    override fun launchDigest(params: Bundle) {
        Log.d("ItemDetailViewModel", "Launching digest read out")
        // The params only pass through, since buildDigestScript ignores them.
        val script = buildDigestScript(params).build()
        emit(UIEvent.StartDialog(script))
    }

    /**
     * This is two-step: a Ready state starts the insights request, whose success calls readMessage
     * again, and the Done summary is then spoken. Empty and Loading do nothing.
     */
    fun readMessage() {
        val state = _summarisedTextState.value
        when (state) {
            is SummarisedState.Ready -> {
                loadInsights()
            }

            is SummarisedState.Done -> {
                // The summary is spoken through the DialogRunner instance for this application.
                DialogRunner.getInstance(application).speak(state.summary)
            }

            else -> {

            }
        }
    }

    /**
     * The chosen number replaces any earlier one, and the invitation check runs again for it.
     */
    private fun setPhoneNumber(phoneNumber: AndroidPhoneNumber) {
        this.phoneNumber = phoneNumber.number
        viewModelScope.launch { checkInvitation() }
    }

    /**
     * checks whether the remote user (contact) supports the Flags messaging service.
     *
     */
    fun flagsSupport(phoneNumber: String): Boolean =
        runBlocking {
            // runBlocking blocks the calling thread until checkPhoneNumbers returns, so
            // checkInvitation calls it on an IO thread.
            val unformattedNumber = sanitizePhoneNumber(
                phoneNumber,
                preferencesManager.flagsCountryCode ?: ""
            ) ?: ""
            // The number is sanitised the same way as in sendFirstMessage before it is checked.
            val result = flagsUseCases.checkPhoneNumbers(listOf(unformattedNumber)).data
            // Only a non-empty list of matching numbers counts as support. Missing data or an
            // error result gives false, which makes checkInvitation set isInvitation to true.
            result?.phoneNumbers?.isNotEmpty() == true
        }

    /**
     * A null or blank number leaves isInvitation unchanged.
     */
    private suspend fun checkInvitation() {
        if (!phoneNumber.isNullOrBlank()) {
            val number = phoneNumber!!
            // The blocking check runs on the IO dispatcher.
            isInvitation = withContext(Dispatchers.IO) { !flagsSupport(number) }
        }
    }

    /**
     * These events are emitted by the contact allocation and linkage handlers for the screen to
     * react to.
     */
    sealed class ItemDetailViewUIEvent : UIEvent() {
        data object ContactAllocationStarted : ItemDetailViewUIEvent()
        data object ContactSelectionChanged : ItemDetailViewUIEvent()
        data object ContactLinkageStarted : ItemDetailViewUIEvent()
        object ContactLinkageCancelled : UIEvent()
        data object ContactLinkageCompleted : ItemDetailViewUIEvent()
        data object ContactLinkageCleared : ItemDetailViewUIEvent()
    }
    //</editor-fold>
}
