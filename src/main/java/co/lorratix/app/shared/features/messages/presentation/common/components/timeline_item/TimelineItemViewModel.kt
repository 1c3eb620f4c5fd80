/*
 * Builds the paged, filtered list of timeline message items that a screen renders, on top of the
 * notification and count flows a subclass supplies. Each increment of refreshTrigger re-runs the
 * subclass queries; fetched notifications get their raw system notification attached, then
 * collateTimelineItems filters them by label, unread state, limit and timeframe, and
 * resolveContactPhotos attaches contact details before messageItemsFlow publishes the list. Events
 * arrive through onEvent, which changes the shared state (selectedTypeLabel, itemLimitFlow,
 * itemOffset, timeframe) and usually bumps refreshTrigger so the pipeline runs again. Item clicks
 * become navigation UI events, read and parked toggles are persisted off the main thread, and a
 * digest waits for the first loaded list before building its script.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.AdHocDigest
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageInvitation
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.getAction
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent
import io.sentry.Sentry
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Beyond the listed use cases, locationUseCase is only read once, to build isDriving.
 */
abstract class TimelineItemViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    protected val systemNotificationUseCases: SystemNotificationUseCases,
    internal val inputUseCases: InputUseCases,
    protected val appEventUseCases: AppEventUseCases,
    protected val preferencesManager: PreferencesManager,
    protected val packageRegistry: PackageRegistry,
    private val contactUseCase: ContactUseCases,
    internal val memoUseCases: MemoUseCases,
    locationUseCase: LocationUseCase,
) : EventedViewModel<TimelineEvent, UIEvent>(application, savedStateHandle), AdHocDigest {

    /**
     * Called again on every refreshTrigger change through flatMapLatest, so the flow from the
     * previous call is cancelled and only the newest query feeds the timeline.
     */
    abstract fun fetchNotifications(): Flow<List<NotificationWithRelation>>
    /**
     * Re-collected on every refresh as well; its latest value feeds itemCount, which bounds paging
     * in onLoadMore and decides isEndOfList.
     */
    abstract fun countNotifications(): Flow<Int>
    /**
     * Plain var rather than a flow, so a new value only takes effect when collateTimelineItems
     * next runs after a refresh; assistant events set it and label filter events reset it to 0.
     */
    private var itemOffset = DEFAULT_ITEM_OFFSET
    /**
     * Only read when itemLimitFlow is created and in a log line; collateTimelineItems caps the
     * list with itemLimitFlow.value, not with this field.
     */
    internal var itemLimit = DEFAULT_ITEM_LIMIT
    /**
     * Window in milliseconds before now that an item's timestamp must fall within. The default
     * Long.MAX_VALUE makes Date().time - timeframe negative, so every item passes; 3_600_000 keeps
     * only the last hour.
     */
    protected var timeframe = DEFAULT_ITEM_TIMEFRAME
    /**
     * Called from the init block to decide whether the community invitation is inserted.
     */
    abstract fun isCar(): Boolean

    /**
     * A standalone IO scope that is not tied to viewModelScope, so its jobs are not cancelled when
     * the view model is cleared.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Triggers a refresh of the timeline.
     */
    private val refreshTrigger =
        MutableStateFlow(0)

    /**
     * Gets the number of items for this timeline view.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal val itemCount = refreshTrigger.flatMapLatest {
        // Stays at the initial 0 until something collects it. isEndOfList compares it with
        // itemLimitFlow: a limit of 20 with 35 items gives false, and only a limit of 35 or more
        // gives true.
        countNotifications()
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0
    )

    /**
     * Max. no. of items in the timeline view.
     */
    private val itemLimitFlow = MutableStateFlow(itemLimit)

    /**
     * Whether the user has reached the end of the list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val isEndOfList = itemLimitFlow.flatMapLatest { limit ->
        itemCount.map { count -> limit >= count }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)


    /**
     * The currently selected filter label on the Home screen.
     * Must be set to [SystemContact.TYPE_ALL] to show all messages.
     * Can be set to any other string to show all messages with that label.
     */
    private val selectedTypeLabel = MutableStateFlow(SystemContact.TYPE_ALL)

    /**
     * Runs at construction and may insert an invitation notification; the callback bumps
     * refreshTrigger once the insert finishes so the fetched list includes it.
     */
    init {
        injectFlagsInviteNotification(
            application,
            preferencesManager,
            isCar(),
            inputUseCases,
            viewModelScope
        ) {
            onRefreshTimeline()
        }
    }

    /**
     * Lazy, and it does no work until messageItemsFlow collects it, since that is its only
     * consumer here.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val resolveSystemNotificationsFromFetchedNotificationsFlow: Flow<List<NotificationWithRelation>> by lazy {
        // Each refresh re-queries and passes every emitted batch through
        // resolveSystemNotifications before any filtering, so the raw field is set when items are
        // collated and later marked read.
        refreshTrigger.flatMapLatest {
            fetchNotifications().map { notifications ->
                resolveSystemNotifications(notifications)
            }
        }
    }

    /**
     * Whether the user is driving.
     */
    val isDriving = locationUseCase.getIsDrivingUseCase(application)

    /**
     * Whether messageItemsFlow has loaded a list, rather than holding its initial empty one.
     */
    private var messageItemsLoaded = false

    /**
     * The flow of messages to render.
     */
    val messageItemsFlow = combine(
        resolveSystemNotificationsFromFetchedNotificationsFlow.map { notifications ->
            resolveContactPhotos(collateTimelineItems(notifications))
        },
        isDriving
    ) { messageItems, _ ->
        messageItemsLoaded = true
        // combine waits until both sources have emitted, and it re-emits the last collated list
        // whenever isDriving changes without collating again. The flag set here tells launchDigest
        // that a real list has replaced the initial empty one.
        messageItems
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    /**
     * Holds the first message item.
     */
    internal val _firstMessageItemFlow = MutableStateFlow<MessageItem?>(
        null
    )

    /**
     * Read-only view of the first message item.
     */
    val firstMessageItemFlow: StateFlow<MessageItem?> =
        _firstMessageItemFlow.asStateFlow()

    /**
     * Gets the timeline item list.
     * @param notifications The notifications.
     * @return The timeline item list.
     */
    internal open fun collateTimelineItems(notifications: List<NotificationWithRelation>): List<MessageItem> {
        // Steps run in a fixed order: label filter on notifications, conversion to MessageItem,
        // unread filter, offset and limit, then timeframe. Because the timeframe filter comes
        // last, the result can hold fewer items than the limit.
        var filteredNotifications = notifications

        // Filter using `selectedTypeLabel`
        if (selectedTypeLabel.value != SystemContact.TYPE_ALL && selectedTypeLabel.value != CUSTOM_LABEL_TYPE_UNREAD) {
            // Skipped for TYPE_ALL and the unread label. Otherwise a notification is kept when any
            // participant's system contact carries the label, or, for TYPE_FLAGS only, when a
            // participant's remote contact comes from the flags package; that is the package the
            // invitation notification uses.
            filteredNotifications = notifications.filter { notification ->
                notification.participants.any { participant ->
                    var match = participant.systemContact?.hasTypeLabel(selectedTypeLabel.value) ?: false
                    if (!match && selectedTypeLabel.value == SystemContact.TYPE_FLAGS) {
                        match = participant.remoteContact.packageName == "co.lorratix.app.flags"
                    }
                    match
                }
            }
        }

        // Filter out non-messages types
        var messageItems = MessageItem.fromNotifications(
            getApplication<Application>(),
            filteredNotifications
        )
        Log.d(this::class.simpleName, "Filter unread messages: $messageItems")

        // Only return unread items if the unread label is selected
        if (selectedTypeLabel.value == CUSTOM_LABEL_TYPE_UNREAD)
            // Done after conversion because the unread state is read from the MessageItem, not
            // from the notification.
            messageItems = messageItems.filter {
                it.isUnread
            }

        Log.d(this::class.simpleName, "collateTimelineItems(): Extracting message items.\n itemOffset: $itemOffset, itemLimit: $itemLimit")
        // Counts only items that come after the offset, and the count is compared against
        // itemLimitFlow.value.
        var count = 0
        var mutableItemOffset = itemOffset
        val timelineItems = buildList {
            messageItems.forEach {
                if (mutableItemOffset > 0) {
                    Log.d(this@TimelineItemViewModel::class.simpleName, "collateTimelineItems(): Skipping item: $it")
                    mutableItemOffset--
                } else {
                    // Once count passes the limit, return@forEach leaves the lambda for that
                    // element only, so each later element is passed over the same way; with a
                    // limit of 20 and 30 items after the offset, 20 are added.
                    count++
                    if (count > itemLimitFlow.value) return@forEach
                }
                add(it)
            }
        }.filter {
            Log.d(this::class.simpleName, "collateTimelineItems(): Filtering message item: $it")
            // Prefers timestamp and then lastUpdatedAt. An item with neither gets Long.MAX_VALUE,
            // so it always survives the timeframe check.
            val messageTimestamp = it.notification?.timestamp ?: it.notification?.lastUpdatedAt ?: Long.MAX_VALUE
            // Example: timeframe 86_400_000 keeps items stamped within the last 24 hours of the
            // current clock time.
            messageTimestamp >= Date().time - timeframe
        }

        return timelineItems
    }

    /**
     * Resolve more notification properties for a list of notifications with relation
     */
    internal suspend fun resolveSystemNotifications(notificationWithRelations: List<NotificationWithRelation>): List<NotificationWithRelation> =
        notificationWithRelations.apply {
            // Mutates the given notifications in place, and apply returns the same list instance;
            // each lookup is a suspend call keyed by notification.key, made one after another.
            forEach {
                it.notification.raw = systemNotificationUseCases.getSystemNotification(it.notification.key)
            }
        }

    /**
     * The event handler.
     * @param event The event.
     */
    public override fun <T : ViewModelEvent> onEvent(event: T) {
        // Events not matched here fall through to the base class handler.
        when (event) {

            // Launch coroutine in viewModelScope
            is TimelineEvent.ClickedTimelineItem -> viewModelScope.launch {
                // Launched as a coroutine even though the handler itself does not suspend;
                // navigation is still emitted from viewModelScope.
                onTimelineItemClicked(event)
            }

            is TimelineEvent.ToggleReadState -> onToggleItemReadState(event)
            is TimelineEvent.ToggleParkedState -> onToggleItemParkedState(event)
            is TimelineEvent.RefreshTimeline -> onRefreshTimeline()
            is TimelineEvent.LoadMore -> onLoadMore()
            is ViewModelEvent.RouteParamsChanged -> onRouteParamsChanged(event)
            is TimelineEvent.ShowOnlyArchivedMessages -> emit(UIEvent.NavigateAway(Screen.ParkingItemsScreen.route))
            is TimelineEvent.ShowDigest -> onAssistantRequestedShowDigest(event)
            is TimelineEvent.ShowOnlyAllMessages, is TimelineEvent.ShowOnlyUnreadMessages, is TimelineEvent.ShowOnlyMessages -> onAssistantRequestedShowOnlyMessages(event)
            is TimelineEvent.FilterForMessageTypeLabels -> onFilterForMessageTypeLabels(event)
            is TimelineEvent.RestoreTimeline -> onFilterForMessageTypeLabels(TimelineEvent.FilterForMessageTypeLabels(SystemContact.Type.ALL.label))
            is ViewModelEvent.ReadOut -> launchDigest(bundleOf())
            else -> super.onEvent(event)
        }
    }

    /**
     * The assistant requested a new list of messages through the [TimelineEvent.ShowOnlyMessages] event.
     * @param event The event.
     */
    private fun <T : TimelineEvent.ShowOnlyMessages> onAssistantRequestedShowOnlyMessages(event: T) {
        Log.d(
            this::class.simpleName,
            "onEvent(): Assistant requested message limit: ${event.assistantUIEvent.limit} with offset: ${event.assistantUIEvent.offset}"
        )
        // The label, limit and offset only change what the next collation produces; the refresh
        // below is what makes the pipeline run again with them.
        selectedTypeLabel.value = event.typeLabel
        itemLimitFlow.value = event.assistantUIEvent.limit
        itemOffset = event.assistantUIEvent.offset
        onRefreshTimeline()
    }

    /**
     * The assistant requested a new list of messages through the [TimelineEvent.ShowDigest] event.
     * @param event The event.
     */
    private fun onAssistantRequestedShowDigest(event: TimelineEvent.ShowDigest) {
        Log.d(
            this::class.simpleName,
            "onEvent(): Assistant requested message limit for digest: ${event.assistantUIEvent.limit} with offset: ${event.assistantUIEvent.offset} of timeframe: ${event.timeframe}"
        )
        selectedTypeLabel.value = event.typeLabel
        itemLimitFlow.value = event.assistantUIEvent.limit
        itemOffset = event.assistantUIEvent.offset
        // Only this event changes timeframe, and it stays in force for later refreshes until
        // another digest request replaces it.
        timeframe = event.timeframe
        onRefreshTimeline()
    }

    /**
     * Handles [TimelineEvent.FilterForMessageTypeLabels] events. Lifts the item limit if the
     * type is not [SystemContact.TYPE_ALL].
     * @param event The event.
     */
    private fun onFilterForMessageTypeLabels(event: TimelineEvent.FilterForMessageTypeLabels) {
        // Any label other than TYPE_ALL shows every matching item by lifting the limit to
        // Int.MAX_VALUE; TYPE_ALL, which RestoreTimeline also sends, goes back to 20 items.
        if (event.typeLabel != SystemContact.TYPE_ALL) itemLimitFlow.value = Int.MAX_VALUE
        else itemLimitFlow.value = DEFAULT_ITEM_LIMIT
        itemOffset = DEFAULT_ITEM_OFFSET
        // This handler does not bump refreshTrigger, so the new values are applied the next time
        // the fetched-notifications flow emits.
        selectedTypeLabel.value = event.typeLabel
    }

    /**
     * Handles timeline item clicks. Navigates to the appropriate detail screen.
     * @param event The event.
     */
    private fun onTimelineItemClicked(event: TimelineEvent.ClickedTimelineItem) {
        // Items without a notification are ignored. The package name picks the detail screen, and
        // any package not matched below falls through to the generic item detail route.
        event.item.notification?.let { notification ->
            when (notification.packageName) {
                "co.lorratix.app.notes" -> {
                    notification.notificationId?.let { noteKey ->
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                // Marking the note as read runs on IO in the background; the
                                // navigation below is emitted right away without waiting for it.
                                markNoteItemRead(this@TimelineItemViewModel, noteKey, notification)
                            }
                        }
                    }
                    emit(
                        UIEvent.NavigateAway(
                            Screen.NoteDetailsScreen.route + "?memoId=${notification.notificationId}"
                        )
                    )
                    // Returns so that the generic item-detail navigation at the end is not also
                    // emitted.
                    return
                }

                "co.lorratix.app.reminders" -> {
                    notification.notificationId?.let { reminderKey ->
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                markReminderItemRead(this@TimelineItemViewModel, reminderKey, notification)
                            }
                        }
                    }
                    emit(
                        UIEvent.NavigateAway(
                            Screen.ReminderDetailsScreen.route + "?memoId=${notification.notificationId}"
                        )
                    )
                    return
                }

                "co.lorratix.app.flags.data" -> {
                    // Flags data items hand routing to navigateToItemDetails, which emits through
                    // this view model.
                    navigateToItemDetails(notification) { emit(it) }
                    return
                }
            }

            // Navigate to the item details screen
            emit(
                UIEvent.NavigateAway(
                    Screen.ItemDetailScreen.route +
                            "?notificationId=${notification.notificationId}"
                )
            )
        }
    }

    /**
     * This reducer might be overridden.
     * Toggles the read state of a message.
     * @param event The event.
     */
    protected open fun onToggleItemReadState(event: TimelineEvent.ToggleReadState) {
        // Reads the notification id of the event item with !!, so both the notification and its
        // notificationId must be non-null for the lookup to work.
        if (event.item.notification == null) return
        ioScope.launch {
            // Get the current message item
            val latestItem = messageItemsFlow.value.firstOrNull {
                // Looks the item up again in the current list, so the toggle starts from the
                // latest stored read state rather than from the possibly stale event item.
                val itemNotification = it.notification ?: return@firstOrNull false
                itemNotification.notificationId == event.item.notification!!.notificationId!!
            }
            // Abort if the notification is null
            val notificationWithRelation = latestItem?.notificationWithRelation ?: return@launch

            // Toggle the read state
            val newReadState = !notificationWithRelation.notification.isRead

            // Persist the read state to the DB
            ioScope.launch {
                // Persisting runs as a separate job and is not awaited before the status bar
                // update and refresh below.
                setReadState(notificationWithRelation, this@TimelineItemViewModel, newReadState)
            }
            // Mark the notification as read in the status bar
            if (newReadState) markStatusBarNotificationRead(notificationWithRelation)
            // Refresh the timeline
            viewModelScope.launch {
                onRefreshTimeline()
            }
        }
    }

    /**
     * Marks a message as read in the status bar.
     * @param notificationWithRelation The notification with relation.
     */
    private fun markStatusBarNotificationRead(notificationWithRelation: NotificationWithRelation) {
        // Needs the raw system notification attached by resolveSystemNotifications; without it
        // nothing is sent.
        val raw =
            notificationWithRelation.notification.raw ?: return
        val markAsReadActionLabel =
            getApplication<Application>().resources.getString(R.string.gui_label_read)
        // The localized "read" label is used as a case-insensitive regex to find a matching action
        // on the system notification; if no action matches, the method returns without responding.
        val readAction =
            raw.getAction(Regex(markAsReadActionLabel, RegexOption.IGNORE_CASE))
                ?: return
        ioScope.launch {
            Log.d("TimelineItemViewModel", "Marking notification as read")
            // Responds with the matched action's own title so the system notification receives
            // that exact action.
            systemNotificationUseCases.respondToSystemNotification(
                raw,
                readAction.title.toString()
            )
        }
    }

    /**
     * Triggers the toggle of the parking state of a message.
     * @param event The event.
     */
    private fun onToggleItemParkedState(event: TimelineEvent.ToggleParkedState) {
        val notification =
            event.item.notification
        if (notification == null) return

        // Toggle the parked state
        val newParkingState = !event.item.isParked

        // Persist the parked state to the DB
        CoroutineScope(Dispatchers.IO).launch {
            setParkedState(notification, this@TimelineItemViewModel, newParkingState)
        }

        viewModelScope.launch {
            val app = getApplication<Application>()
            val newState = if (newParkingState) {
                app.getString(R.string.gui_label_parked)
            } else {
                app.getString(R.string.gui_label_unparked)
            }
            // Builds a message such as the park-state template filled with the localized parked or
            // unparked word, then shows it as a snackbar.
            val message = app.getString(
                R.string.gui_label_item_park_state_changed,
                newState
            )
            emit(UIEvent.ShowSnackbar(message))
        }
    }

    /**
     * Handles route parameter changes, e.g. launching a digest.
     * @param event The event.
     */
    private fun onRouteParamsChanged(event: ViewModelEvent.RouteParamsChanged) {
        val params =
            event.routeParams
        // Null or empty params return early without clearing the route params.
        if (params == null || params.isEmpty()) return
        when (params.getString("command")) {
            "readDigest" -> launchDigest(params)
        }
        // Cleared after any non-empty params, whether or not the command was recognised.
        emit(UIEvent.ClearRouteParams)
    }

    /**
     * Builds and launches the digest script for the current messages.
     */
    override fun launchDigest(params: Bundle) {
        Log.d(this::class.simpleName, "Launching digest with params: $params")
        // The digest reads messageItemsFlow.value once loaded; collecting it here starts the
        // loading if nothing has collected it yet. buildDigestScript ignores params.
        viewModelScope.launch {
            // If a list has already loaded, the StateFlow's current value satisfies the condition
            // at once; otherwise this waits for the first combined emission.
            messageItemsFlow.first { messageItemsLoaded }
            val scriptBuilder = buildDigestScript(params)
            val script = scriptBuilder.build()
            emit(UIEvent.StartDialog(script))
        }
    }

    /**
     * Uses the collated list, so the digest reflects the current label, limit, offset and
     * timeframe.
     */
    override fun buildDigestScript(params: Bundle): ScriptBuilder =
        GetDigestScriptBuilder(getApplication<Application>().applicationContext, messageItemsFlow.value)

    /**
     * Refreshes the timeline.
     */
    private fun onRefreshTimeline() {
        // StateFlow drops assignments equal to its current value, so incrementing guarantees a new
        // value and therefore a new query.
        refreshTrigger.value++
    }

    /**
     * Loads more messages unless the end of the list has been reached.
     */
    private fun onLoadMore() {
        if (isEndOfList.value) return
        // Grows the limit by 10 but never past the count. With 20 shown and 25 in total it becomes
        // 25, and isEndOfList then turns true.
        itemLimitFlow.value = (itemLimitFlow.value + DEFAULT_ITEM_PAGE_SIZE).coerceAtMost(itemCount.value)
        refreshTrigger.value++
    }

    /**
     * Resolve more contact properties for a list of message items
     */
    internal suspend fun resolveContactPhotos(messageItems: List<MessageItem>): List<MessageItem> {
        // Sets contactDetails on each item in place and returns the same list.
        messageItems.forEach {
            var contactDetailData: AndroidContactData? = null
            var remoteContact: RemoteContact? = null
            val notificationWithRelation = it.notificationWithRelation

            // The first matching branch wins, so sender notifications never reach the cast in the
            // second branch.
            when(notificationWithRelation) {
                is NotificationWithSender -> {
                    val systemContact = notificationWithRelation.resolvedRemoteContact.systemContact
                    val androidContactId = systemContact?.androidContactId
                    // Resolve system contact detail data
                    if (systemContact != null && androidContactId != null) {
                        // The Android contact is looked up only when the sender has a linked
                        // system contact carrying an Android contact id.
                        contactDetailData = contactUseCase.getContact(androidContactId)
                    }
                    // Resolve filtered remote contacts from the filtered communication items
                    contactDetailData?.let {
                        // Replaces the contact's remote contacts with the filtered list, or with
                        // an empty list when the system contact has no id.
                        it.remoteContacts = systemContact?.systemContactId?.let { systemContactId ->
                            inputUseCases.getFilteredRemoteContacts(systemContactId)
                        } ?: listOf()
                    }
                }

                is NotificationWithRelation -> {
                    try {
                        val remoteContactId =
                            (it.notificationWithRelation as NotificationWithMessagesAndSenders).participants.first().remoteContact.remoteContactId
                        remoteContact = remoteContactId?.let { contactId ->
                            inputUseCases.getRemoteContact(
                                contactId
                            )
                        }
                    } catch (e: NoSuchElementException) {
                        // An empty participant list makes first() throw; it is reported and
                        // logged, and the item is left without a remote contact.
                        Sentry.captureException(e)
                        Log.e(
                            "TimelineItemViewModel",
                            "resolveContactPhotos(): Error resolving remote contact: ${e.message}"
                        )
                    }
                }
            }

            // Android contact data takes priority over the remote contact. When neither resolved,
            // details become null, which also clears any earlier value.
            it.contactDetails = when {
                contactDetailData != null -> ContactDetailWrapper.Builder()
                    .setPackageRegistry(packageRegistry)
                    .setAndroidContactData(contactDetailData)
                    .build()
                remoteContact != null -> ContactDetailWrapper.Builder()
                    .setPackageRegistry(packageRegistry)
                    .setRemoteContact(remoteContact)
                    .build()
                else -> null
            }
        }
        return messageItems
    }

    companion object : TimelineItemListViewModelCustomEvents {
        /**
         * Long.MAX_VALUE turns off the timeframe filter, as shown in collateTimelineItems.
         */
        const val DEFAULT_ITEM_TIMEFRAME = Long.MAX_VALUE
        const val DEFAULT_ITEM_LIMIT = 20
        const val DEFAULT_ITEM_PAGE_SIZE = 10
        const val DEFAULT_ITEM_OFFSET = 0
        const val MAX_MESSAGES_CHARS_VISIBLE_WHEN_DRIVING = 180

        /**
         * Injects a system message notification to show the user an invitation to join the Flags
         * community if they're not in the community yet and not in car mode.
         * @param application The application.
         * @param preferencesManager The preferences manager.
         * @param isCar The car mode status.
         * @param inputUseCases The input use cases.
         * @param viewModelScope The view model scope.
         * @param onRefreshTimeline Called after the invitation has been added.
         */
        fun injectFlagsInviteNotification(
            application: Application,
            preferencesManager: PreferencesManager,
            isCar: Boolean,
            inputUseCases: InputUseCases,
            viewModelScope: CoroutineScope,
            onRefreshTimeline: () -> Unit
        ) {
            val flagsIdentifier = preferencesManager.flagsIdentifier
            // Only users without a flags identifier, and only outside car mode, get the
            // invitation.
            if (flagsIdentifier.isNullOrBlank() && !isCar) {
                // The one invitation id is reused as notification id, thread id, remote contact id
                // and, as a string, the contact's unique id.
                val invitationMessageId = FlagsMessageInvitation.INVITATION_ID
                val invitationMessage = FlagsMessage(
                    id = invitationMessageId,
                    content = FlagsMessageInvitation(),
                    threadId = invitationMessageId
                )
                val invitationLines = listOf(
                    application.getString(R.string.gui_flags_invitation_text_1),
                    application.getString(R.string.gui_flags_invitation_text_2),
                    application.getString(R.string.gui_flags_invitation_text_3),
                )
                // Replace the "100" emoji with text, then remove unsupported characters
                // (unicode categories "So" (other symbols) and "Cn" (unassigned characters))
                val text = Regex("[\\p{So}\\p{Cn}]|[\ud83c-\udbff\udc00-\udfff]").replace(
                    invitationLines.joinToString("\n").replace("\ud83d\udcaf", "100"),
                    ""
                )
                // Stamped with the current time, so it passes the default timeframe; its package
                // matches the TYPE_FLAGS label filter.
                val notification = Notification(
                    notificationId = invitationMessageId,
                    key = invitationMessage.toKey(),
                    packageName = "co.lorratix.app.flags",
                    type = NotificationType.FLAGS_INVITATION,
                    title = application.getString(R.string.gui_flags_invitation_title),
                    timestamp = Date().time,
                    flagsMessageThreadId = invitationMessage.threadId,
                    longText = text,
                    tag = "invitation",
                    text = text,
                    bigTitle = "",
                )
                val remoteContact = RemoteContact(
                    remoteContactId = invitationMessageId,
                    name = application.getString(R.string.gui_flags_invitation_title),
                    packageName = "co.lorratix.app.flags",
                    uniqueId = invitationMessageId.toString(),
                )
                // With systemContact null, resolveContactPhotos finds no Android contact for this
                // sender, so the invitation gets no contact details.
                val messageWithRelation = NotificationWithSender(
                    notification = notification,
                    resolvedRemoteContact = ResolvedRemoteContact(
                        remoteContact = remoteContact,
                        systemContact = null
                    )
                )
                // The refresh runs only after addNotification returns, so the next fetch can see
                // the inserted invitation.
                viewModelScope.launch {
                    inputUseCases.addNotification(messageWithRelation)
                    onRefreshTimeline()
                }
            }
        }

    }

}
