/*
 * Receives locally broadcast new-message intents and stores each notification, first resolving
 * silent location and ETA shares and location and ETA requests, which may merge into an earlier
 * share, trigger a silent reply or be dropped. startTracking launches long-running collectors on
 * ioScope: new notifications are gathered into a map and handed to publishTrackedNotifications,
 * while new notes and reminders are sent to the car session as events and then marked read.
 * publishNotificationsToSystem decides what reaches the system notification shade, using the
 * file-level displayedNotifications set to skip batches already shown. The receiver registers
 * itself on construction, but no collector runs until startTracking is called.
 */
package co.lorratix.app.shared.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorratix.app.core.device.DeviceState
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import co.lorratix.app.features.location.LocationProvider
import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase
import co.lorratix.app.features.synchronization.session.documents.events.Event
import co.lorratix.app.features.synchronization.session.documents.events.EventIds
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.notification.MessageNotification
import co.lorratix.app.shared2.WithFlags
import co.lorratix.app.shared2.WithInputs
import co.lorratix.app.shared2.WithMemos
import co.lorratix.app.shared2.WithNavigationInformation
import co.lorratix.app.shared2.WithSystemNotifications
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import co.lorratix.app.shared.features.flags.domain.FlagsService
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.use_case.sendFlagsDataMessage
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.receiver.notification_publisher.CarNotificationProcessor
import co.lorratix.app.shared.receiver.notification_publisher.NotificationFilter
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// Ids of the notifications already shown to the user
private val displayedNotifications = mutableSetOf<Long?>()

/**
 * The constructor dependencies are always present, but the injected lateinit fields may still be
 * unset when publishing runs, so every read of them is guarded with isInitialized.
 */
@AndroidEntryPoint
class NotificationPublisher(context: Context?,private val sessionManager: SessionManager,
    internal val secureDevicePreferences: SecureDevicePreferences,
    internal val notificationFilter: NotificationFilter,
    val insightsUseCase: InsightsUseCase
) : Hilt_NotificationPublisher(),
    WithInputs, WithMemos,
    WithSystemNotifications, WithFlags,
    WithPreferencesManager, WithNavigationInformation {

    // Read only for carConnectionState, which decides whether non-flags notifications are shown at
    // all and which priority flags notifications get.
    @Inject
    lateinit var appStateManager: AppStateManager

    // Used only by showHighPriorityNotification to tell whether the app is in the foreground.
    @Inject
    @Named("DeviceState")
    lateinit var deviceState: DeviceState

    // Nullable, yet init, analyticsHandler, initFlags and cancelOldNotifications dereference it
    // with !!, so a null context throws there; the note, reminder and publish paths instead do
    // nothing while it is null.
    override var context: Context? = context

    // The last list seen by cancelOldNotifications; the next emission is compared against it to
    // find notifications that disappeared.
    private var previousNotifications: List<NotificationWithRelation> = emptyList()
    // Built on first access, sharing this publisher's session manager, secure preferences and
    // insights use case.
    internal val carNotificationProcessor by lazy { // Lazy initialization
        CarNotificationProcessor(secureDevicePreferences, sessionManager, insightsUseCase)
    }
    // SupervisorJob keeps one failing child, such as a bad intent, from cancelling the
    // long-running collectors; the handler logs anything a launched coroutine throws.
    private var ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
        Log.e(TAG, "Error in background work", e)
    })
    // Created on first use, which needs a non-null context at that moment.
    private val analyticsHandler by lazy {
        AnalyticsHandler.getInstance(this.context!!)
    }

    init {
        // Registration happens at construction, so intents with the NEW_MESSAGE action are
        // received even before startTracking has been called.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(this, IntentFilter(NEW_MESSAGE))
    }

    // Each tracker cancels its own previous job before starting, so calling this again restarts
    // the collectors instead of duplicating them; initFlags registers its observer only once.
    fun startTracking() {
        trackAndNotifyNewMessages()
        trackAndNotifyCarAboutNewNotes()
        trackAndNotifyCarAboutNewReminders()
        initFlags()
    }

    // The preference is checked on the calling thread before any work starts; when it is off, the
    // intent is dropped rather than queued.
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Check if notifications should be published or discarded
        if (!preferencesManager.shouldPublishNotifications) {
            return
        }

        // Processing suspends, so it moves to ioScope; if deserialization throws, the scope's
        // handler logs the error and the intent is lost.
        ioScope.launch {
            val notification = deserializeNotification(intent)
            Log.d(TAG, "Syncing notifications ${secureDevicePreferences.sessionEstablished}")
            processNotification(notification, context, intent)
        }
    }

    // A null result from the flags handling means the message was consumed, either answered or
    // discarded, so nothing is stored or tracked. The raw system notification comes from the
    // incoming notification even when an existing share notification is stored in its place.
    private suspend fun processNotification(notification: NotificationWithRelation
                                            , context: Context
                                            , intent: Intent) {
        val notificationToStore = handleLocationUpdateFlagDataNotification(notification, context)
        if(notificationToStore == null) return

        // Add to normal processing flow
        inputUseCases.addNotification(notificationToStore)

        // Also add to system
        notification.notification.raw?.let {
            systemNotificationUseCases.addSystemNotification(it)
        }

        analyticsHandler.trackUserAction("message_received", bundleOf(
            "package_name" to (notification.notification.packageName),
        ))
    }

    // Notifications without a sender, non-silent shares and any other payload come back unchanged.
    // A silent share from the same contact as an active share of the same kind updates and returns
    // that earlier notification. Requests to update a location or ETA are answered with a silent
    // share and return null once the reply is sent, except for requests from the owner, which
    // return the matching share or null.
    private suspend fun handleLocationUpdateFlagDataNotification(notification: NotificationWithRelation, context: Context): NotificationWithRelation? {
        // Handle logic for flags data
        val requestFlagsDataMessagePayload = FlagsDataMessagePayload.fromJson(notification.notification.flagsMessagePayload)
        // Starts as the incoming notification and is replaced by the merged one or cleared after a
        // successful reply.
        var notificationResult: NotificationWithRelation? = notification

        // Grouped notifications skip all flags handling, although their payload has already been
        // parsed above.
        if(notification !is NotificationWithSender) {
            return notification;
        }

        // Non-silent shares are kept as they are
        if (requestFlagsDataMessagePayload is FlagsDataMessagePayload.SharedEta && !requestFlagsDataMessagePayload.isSilent
            || requestFlagsDataMessagePayload is FlagsDataMessagePayload.SharedLocation && !requestFlagsDataMessagePayload.isSilent) {
            // A visible share is stored as a new notification, without merging into earlier ones.
            return notification
        }

        // Handle silent shares
        if (requestFlagsDataMessagePayload is FlagsDataMessagePayload.SharedEta
            || requestFlagsDataMessagePayload is FlagsDataMessagePayload.SharedLocation) {
            // Merge new shared location with existing shared location
            val existingNotification = findExistingShareNotification(notification, requestFlagsDataMessagePayload is FlagsDataMessagePayload.SharedLocation)
            // With no active share of the same kind, the silent share is stored as a new
            // notification.
            if (existingNotification != null) {
                val existingUniqueId = (existingNotification as? NotificationWithSender)
                    ?.resolvedRemoteContact?.remoteContact?.uniqueId
                // Merging needs matching contact uniqueIds; for example, an active share from A
                // and a new silent share from A yield the old notification carrying the new
                // payload, while a share from B leaves the new notification to be stored
                // separately.
                if (existingUniqueId == notification.resolvedRemoteContact.remoteContact.uniqueId) {
                    (existingNotification as NotificationWithSender).notification.flagsMessagePayload =
                        notification.notification.flagsMessagePayload
                    notificationResult = existingNotification
                }
            }

            // Parsed from the incoming payload, so the address below always reflects the newest
            // coordinates, whichever notification is being stored.
            val sharedFlagsDataMessagePayload = FlagsDataMessagePayload.fromJson(
                notification.notification.flagsMessagePayload
            )

            if (sharedFlagsDataMessagePayload is FlagsDataMessagePayload.SharedLocation) {
                // Written onto the notification that will be stored, so a merged share shows the
                // fresh address.
                notificationResult?.notification?.bigTitle = LocationProvider.getAddressLineFromLocation(
                    context,
                    sharedFlagsDataMessagePayload.latitude,
                    sharedFlagsDataMessagePayload.longitude
                )
            }

            // update the previous entity if exists
            if (requestFlagsDataMessagePayload is FlagsDataMessagePayload.SharedEta) {
                // Gives the merged ETA notification the time of the latest update; when nothing
                // was merged, this reassigns the incoming notification's own timestamp.
                notificationResult?.notification?.timestamp = notification.notification.timestamp
            }
        }

        // Handle "request" type messages
        if (requestFlagsDataMessagePayload is FlagsDataMessagePayload.RequestLocation
            && requestFlagsDataMessagePayload.message == "UpdateLocation" ||
            requestFlagsDataMessagePayload is FlagsDataMessagePayload.RequestEta
            && requestFlagsDataMessagePayload.message == "UpdateETA") {

            // The flag is true for a location request, so the lookup looks for an active location
            // share, and otherwise for an active ETA share.
            val shareNotification = findExistingRequestNotification(notification, requestFlagsDataMessagePayload is FlagsDataMessagePayload.RequestLocation)
            // Only one of the two casts can succeed, and both are null when no active share was
            // found.
            val shareLocationFlagsDataMessagePayload = FlagsDataMessagePayload
                .fromJson(shareNotification?.notification?.flagsMessagePayload) as? FlagsDataMessagePayload.SharedLocation

            val shareEtaFlagsDataMessagePayload = FlagsDataMessagePayload
                .fromJson(shareNotification?.notification?.flagsMessagePayload) as? FlagsDataMessagePayload.SharedEta

            // A request the owner made is never answered; only the matching share is stored, or
            // nothing when no share is active.
            if(notification.notification.isFromOwner) {
                return shareNotification
            }

            // When the share uses the device location, the current position is sent back; if no
            // location is available, nothing is sent and the request itself is stored.
            if(shareNotification != null && shareLocationFlagsDataMessagePayload != null
                && shareLocationFlagsDataMessagePayload.isSystemLocation) {
                val locationObj = LocationProvider.getLatestLocationIfPermission(context)
                if (locationObj != null) {
                    try {
                        // The reply keeps the original share's timeout and is addressed by the
                        // remote contact's uniqueId.
                        sendFlagsDataMessage(
                            flagsUseCases = flagsUseCases,
                            phoneNumber = notification.resolvedRemoteContact.remoteContact.uniqueId,
                            payload = FlagsDataMessagePayload.SharedLocation(
                                latitude = locationObj.latitude,
                                longitude = locationObj.longitude,
                                timeout = shareLocationFlagsDataMessagePayload.timeout,
                                isSilent = true,
                            ),
                            preferencesManager = preferencesManager,
                            systemContact = notification.resolvedRemoteContact.systemContact,
                            contactUseCases = null
                        )
                        // Cleared only after the send returns, so a failed send still stores the
                        // request.
                        notificationResult = null
                    } catch (e: Throwable) {
                        Log.e(TAG, "Error updating location", e)
                    }
                }
            } else if(shareNotification != null && shareLocationFlagsDataMessagePayload != null
                && !shareLocationFlagsDataMessagePayload.isSystemLocation) {
                // A share that does not use the device location cannot be refreshed, so the
                // request is dropped without a reply.
                return null
            } else if(shareNotification != null && shareEtaFlagsDataMessagePayload != null) {
                // refresh the eta from the navigation information
                try {
                    // Takes only the first ETA emitted; when it is null, the reply repeats the ETA
                    // from the existing share.
                    val navValue = navigationInformationUseCases.getEta.invoke().firstOrNull()
                    sendFlagsDataMessage(
                        flagsUseCases = flagsUseCases,
                        phoneNumber = notification.resolvedRemoteContact.remoteContact.uniqueId,
                        payload = FlagsDataMessagePayload.SharedEta(
                            eta = navValue?.toISODateTimeString() ?: shareEtaFlagsDataMessagePayload.eta,
                            isSilent = true,
                        ),
                        preferencesManager = preferencesManager,
                        systemContact = notification.resolvedRemoteContact.systemContact,
                        contactUseCases = null
                    )
                    // A sent reply consumes the request, so nothing is stored for it.
                    notificationResult = null
                } catch (e: Throwable) {
                    Log.e(TAG, "Error updating location", e)
                }
            }
        }
        return notificationResult
    }

    // Queries flags-data notifications in DESC order, restricted to the sender's remoteContactId
    // when there is one, and otherwise across all contacts. A location share counts as active
    // while its timeout lies in the future, or when the timeout is -1. For example, with the clock
    // at 1,000 s, timeouts of 900 and 1,000 fail and -1 matches. An ETA share is active while its
    // etaTime is later than now. The first match in the returned order wins.
    private suspend fun findExistingShareNotification(notification: NotificationWithSender, isShareLocation: Boolean): NotificationWithRelation? {
        val filters = bundleOf("type" to NotificationType.FLAGS_DATA.value, "order" to "DESC")

        notification.notification.remoteContactId?.let {
            filters.putLong("remoteContactId", it)
        }

        val notifications = inputUseCases.getFilteredNotifications(filters)

        // Only the first list emitted by the flow is inspected.
        val relations = ExistingShareNotificationFlow(notifications, notification).firstOrNull()
        return relations?.firstOrNull { relation ->
            val flagsDataMessagePayload = FlagsDataMessagePayload.fromJson(relation.notification.flagsMessagePayload)

            (isShareLocation && flagsDataMessagePayload is FlagsDataMessagePayload.SharedLocation
                    && (flagsDataMessagePayload.timeout > Instant.now().epochSecond || flagsDataMessagePayload.timeout == -1L)) ||
                    (!isShareLocation && flagsDataMessagePayload is FlagsDataMessagePayload.SharedEta
                            && flagsDataMessagePayload.etaTime.toEpochSecond() > Instant.now().epochSecond)
        }
    }

    // Uses the same query and the same activity rules as findExistingShareNotification, but reads
    // the first emitted list directly.
    private suspend fun findExistingRequestNotification(notification: NotificationWithRelation, isShareLocation: Boolean): NotificationWithRelation? {
        val filters = bundleOf("type" to NotificationType.FLAGS_DATA.value, "order" to "DESC")

        notification.notification.remoteContactId?.let {
            filters.putLong("remoteContactId", it)
        }

        val notifications = inputUseCases.getFilteredNotifications(filters)

        return notifications.firstOrNull()?.firstOrNull { relation ->
            val flagsDataMessagePayload = FlagsDataMessagePayload.fromJson(relation.notification.flagsMessagePayload)

            (isShareLocation && flagsDataMessagePayload is FlagsDataMessagePayload.SharedLocation
                    && (flagsDataMessagePayload.timeout > Instant.now().epochSecond || flagsDataMessagePayload.timeout == -1L)) ||
                    (!isShareLocation && flagsDataMessagePayload is FlagsDataMessagePayload.SharedEta
                            && flagsDataMessagePayload.etaTime.toEpochSecond() > Instant.now().epochSecond)
        }
    }

    // The NotificationWithSender extra is checked first, so it wins when both extras are present;
    // an extra of the wrong type fails the cast and throws.
    private fun deserializeNotification(intent: Intent): NotificationWithRelation {
        return if (intent.hasExtra("NotificationWithSender")) {
            intent.getSerializableExtra("NotificationWithSender") as NotificationWithSender
        } else if (intent.hasExtra("NotificationWithMessagesAndSenders")) {
            intent.getSerializableExtra("NotificationWithMessagesAndSenders") as NotificationWithMessagesAndSenders
        } else {
            throw IllegalStateException("Expected to find extra with name 'NotificationWithSender' or 'NotificationWithMessagesAndSenders' on intent $intent")
        }
    }

    // Kept so the command collector can be cancelled when trackAndNotifyNewMessages restarts it.
    private var commandsJob: Job? = null

    // Each emission is filtered again for the NEW state. Every note is sent as a
    // NEW_NOTIFICATION_WITH_SENDER event and then marked READ, so later emissions do not send it
    // again. While the context is null, nothing is sent or marked, so pending notes go out on a
    // later emission.
    private fun trackAndNotifyCarAboutNewNotes() {
        // Cancel existing job if any
        newNotesJob?.cancel()

        newNotesJob = memoUseCases.getNotesUseCase(NotificationState.NEW)
            .onEach { notes ->
                context?.let {
                    notes.filter {
                        it.notificationState == NotificationState.NEW.value
                    }.forEach { note ->
                        Log.d("NoteStatus", "note to send to car ${note.notificationState}")
                        // Send the new note to the car
                        sessionManager.events.sendEvent(
                            Event(EventIds.NEW_NOTIFICATION_WITH_SENDER.key, notificationWithSender = note.toNotificationWithSender(it))
                        )
                        // Mark as read after sending
                        memoUseCases.updateNoteNotificationState(note.id, NotificationState.READ.value)
                    }
                }
            }
            .launchIn(ioScope)
    }

    // Sends reminders that are NEW, plus expired reminders whose expiration lies less than 60,000
    // ms in the past, whatever their state. For example, a reminder that expired 30 s ago gives
    // 30,000 < 60,000 and is sent, while one that expired 90 s ago is not. Each reminder sent is
    // then marked READ.
    private fun trackAndNotifyCarAboutNewReminders() {
        // Cancel existing job if any
        newRemindersJob?.cancel()

        newRemindersJob = memoUseCases.getRemindersUseCase()
            .onEach { reminders ->
                context?.let {
                    reminders.filter {
                        it.notificationState == NotificationState.NEW.value ||
                                (it.isExpired() && Date().time - it.expiration.time < 60 * 1000)
                    }.forEach { reminder ->
                        Log.d("ReminderStatus", "reminder to send to car ${reminder.title} ${reminder.notificationState}")
                        // Send the new reminder to the car as a notification
                        sessionManager.events.sendEvent(
                            Event(EventIds.NEW_NOTIFICATION_WITH_SENDER.key, notificationWithSender = reminder.toNotificationWithSenderForAppPopup())
                        )
                        // Mark as read after sending
                        memoUseCases.updateReminderNotificationState(reminder.id, NotificationState.READ.value)
                    }
                }
            }
            .launchIn(ioScope)
    }

    // Kept so a restart of the reminder tracker can cancel the previous collector.
    private var newRemindersJob: Job? = null

    // Starts two collectors that restart together: one for new notifications and one for session
    // commands.
    private fun trackAndNotifyNewMessages() {
        // Cancel existing job if any
        newNotificationsJob?.cancel()

        // Lives as long as this collection job. Entries are keyed by notificationId and replaced
        // on repeat, items with a null id are skipped; publishTrackedNotifications clears the map
        // once it has published them to the system and the car.
        val notificationsMap = mutableMapOf<Long, NotificationWithRelation>()
        Log.d(this::class.simpleName, "Starting to collect new notifications")
        // Each emission first attaches the system notification to every item, then records items
        // by id, cancels the ones that dropped out, and finally publishes in the background.
        newNotificationsJob = CopiedNotificationsFlow(inputUseCases.getNewNotifications.invoke())
            .onEach { notifications ->
                
                notifications.forEach {
                    // Runs before the map update, so a notification's raw field is set before
                    // publishNotificationsToSystem filters on it.
                    fetchSystemNotification(it)
                    it.notification.notificationId?.let { id -> notificationsMap[id] = it }
                }

                // Works on the full emitted list, including items whose id is null.
                cancelOldNotifications(notifications)

                // Runs in its own coroutine so the collector can take the next emission without
                // waiting for publishing.
                ioScope.launch {
                    // Counts the distinct tracked ids still in the map, which can differ from the
                    // size of this emission.
                    val numberOfUnreadMessages = notificationsMap.size

                    Log.d(
                        TAG,
                        "Total of unread messages: ${numberOfUnreadMessages}"
                    )

                    publishTrackedNotifications(this@NotificationPublisher, notificationsMap)
                }
            }
            .catch { }
            .launchIn(ioScope)

        // Cancel existing command job if any
        commandsJob?.cancel()
        // Only non-null commands reach NewMessagesCollector, which receives this publisher.
        commandsJob = ioScope.launch {
            sessionManager.commands.commandFlow
                .filterNotNull()
                .collect(NewMessagesCollector(this@NotificationPublisher))
        }
    }

    // Stops a second preferences observer from being registered when initFlags runs again before a
    // token exists.
    private var flagsObserverAdded = false

    // The service starts at once when a token exists; otherwise the observer starts it when the
    // "flagsAuthToken" key changes to a non-null value, and again on each later such change.
    private fun initFlags() {
        if (preferencesManager.flagsAuthToken == null) {
            if (flagsObserverAdded) return
            flagsObserverAdded = true
            preferencesManager.addObserver { _, o ->
                if (o == "flagsAuthToken" && preferencesManager.flagsAuthToken != null) {
                    FlagsService.start(context!!)
                }
            }
        } else {
            FlagsService.start(context!!)
        }
    }

    // Mutates the notification in place, replacing raw with the lookup result by key, which may be
    // null; a null raw keeps the notification out of the non-flags system publishing.
    private suspend fun fetchSystemNotification(notificationWithRelation: NotificationWithRelation) {
        notificationWithRelation.notification.raw = systemNotificationUseCases.getSystemNotification(
            notificationWithRelation.notification.key
        )
    }

    private var newNotificationsJob: Job? = null
    private var newNotesJob: Job? = null

    // Publishes only when the context is set and the digest frequency is EVERY_MESSAGE; any other
    // frequency shows nothing here. Flags and non-flags notifications are handled as two separate
    // groups. A group is skipped only when every one of its ids is already in
    // displayedNotifications; one new id republishes the whole group. For example, ids {5, 7} with
    // 5 already shown are both shown again.
    internal fun publishNotificationsToSystem(notificationsWithRelations: List<NotificationWithRelation>) {
        context?.let {
            if(preferencesManager.digestFrequency == DigestFrequency.EVERY_MESSAGE) {
                Log.d(TAG, "Aggregated ${notificationsWithRelations.size} new notifications")

                // Collects the flags notifications that pass the filters; they are later passed to
                // notifyFlags.
                val publishedNotifications = mutableListOf<NotificationWithRelation>()

                // Flags notifications that were not published yet and are not from the owner
                val flagsNotifications = notificationsWithRelations
                    .filter { notificationWithRelation ->
                        (notificationWithRelation.notification.type == NotificationType.FLAG
                                || notificationWithRelation.notification.type == NotificationType.FLAGS_DATA)
                    }
                    .filter { notificationWithRelation ->
                        notificationWithRelation.notification.isPublished != true
                    }
                    .filterNot { notificationWithRelation ->
                        if (notificationWithRelation is NotificationWithSender) {
                            notificationWithRelation.notification.isFromOwner
                        } else {
                            // A grouped notification is excluded when its last message is from the
                            // owner; every other type passes.
                            notificationWithRelation is INotificationWithMessagesAndSenders
                                    && notificationWithRelation.isLastMessageFromOwner
                        }
                    }
                    .let { filteredNotifications ->
                        // If ther are filtered notifications, check if they were already published
                        if(filteredNotifications.isNotEmpty()) {
                            // Flags notifications are compared by their plain notificationId,
                            // while the non-flags group uses getServicesId.
                            val toPublishIds = filteredNotifications.map { notificationWithRelation ->
                                notificationWithRelation.notification.notificationId
                            }
                            // if all of them were already published, let's skip the publish to flags
                            if(displayedNotifications.containsAll(toPublishIds)) {
                                Log.d(TAG, "Do not show notifications, they were all already shown")
                                emptyList<NotificationWithRelation>()
                            } else {
                                filteredNotifications
                            }
                        } else {
                            filteredNotifications
                        }
                    }
                // Marking is asynchronous, but the in-memory set is updated at once, so a later
                // call in this process skips these notifications even before the mark is stored.
                flagsNotifications.forEach { notificationWithRelation ->
                    ioScope.launch {
                        markNotificationPublished(
                            publisher = this@NotificationPublisher,
                            notificationWithRelation = notificationWithRelation
                        )
                    }
                    // The set accepts nulls, so notifications without an id are recorded as null.
                    displayedNotifications.add(notificationWithRelation.notification.notificationId)
                    publishedNotifications.add(notificationWithRelation)
                }

                // Non-flags notifications with a system notification, not from the owner
                val filteredNotifications = notificationsWithRelations
                    .filter { notificationWithRelation ->
                        notificationWithRelation.notification.raw != null
                                && notificationWithRelation.notification.type != NotificationType.FLAG
                                && notificationWithRelation.notification.type != NotificationType.FLAGS_DATA
                    }
                    .filterNot { notificationWithRelation ->
                        if (notificationWithRelation is NotificationWithSender) {
                            notificationWithRelation.notification.isFromOwner
                        } else {
                            notificationWithRelation is INotificationWithMessagesAndSenders
                                    && notificationWithRelation.isLastMessageFromOwner
                        }
                    }
                    .let { filteredNotifications ->
                        // If ther are filtered notifications, check if they were already published
                        if(filteredNotifications.isNotEmpty()) {
                            // getServicesId makes a grouped conversation count as new again when
                            // its last message changes.
                            val toPublishIds = filteredNotifications.map { notificationWithRelation ->
                                getServicesId(notificationWithRelation)
                            }
                            // if all of them were already published, let's skip the publish
                            if(displayedNotifications.containsAll(toPublishIds)) {
                                Log.d(TAG, "Do not show notifications, they were all already shown")
                                emptyList<NotificationWithRelation>()
                            } else {
                                filteredNotifications
                            }
                        } else {
                            filteredNotifications
                        }
                    }



                // Non-flags notifications appear only while the car is connected; otherwise their
                // ids are not recorded, so they stay eligible for later calls.
                if (filteredNotifications.isNotEmpty() && ::appStateManager.isInitialized && appStateManager.carConnectionState == CarConnectionState.CONNECTED) {
                    filteredNotifications.forEach {
                        displayedNotifications.add(getServicesId(it))
                    }
                    // Creates the channel before notifying, so posting to it works on first use.
                    MessageNotification.createServicesChannel(
                        it,
                        CHANNEL_ID_BACKGROUND,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    MessageNotification.notify(it, filteredNotifications, CHANNEL_ID_BACKGROUND)
                }

                if(publishedNotifications.isNotEmpty()) {
                    val channelId: String
                    // High-priority flags notifications go to their own channel; the rest go to a
                    // low-importance foreground channel.
                    if (showHighPriorityNotification()) {
                        channelId = FLAGS_CHANNEL_ID
                        MessageNotification.createFlagsChannel(
                            it,
                            channelId,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    } else {
                        channelId = CHANNEL_ID_FOREGROUND
                        MessageNotification.createServicesChannel(
                            it,
                            CHANNEL_ID_FOREGROUND,
                            NotificationManager.IMPORTANCE_LOW
                        )
                    }

                    // The priority depends only on the car connection, unlike the channel choice
                    // above, which also considers whether the app is in the background.
                    val shouldUseHighPriority = ::appStateManager.isInitialized && appStateManager.carConnectionState == CarConnectionState.CONNECTED
                    MessageNotification.notifyFlags(it, publishedNotifications, channelId, shouldUseHighPriority)
                }

                Log.d("MessageNotificationWorker", "Finished to collect new notifications")
            }
        }
    }

    // && binds tighter than ||, so the result is (car connected) or (app not in foreground); an
    // unset lateinit field counts as false for its half.
    private fun showHighPriorityNotification(): Boolean {
        // Show high priority flags notification only when the app is not in the front or is connected to android auto
        return ::appStateManager.isInitialized && appStateManager.carConnectionState == CarConnectionState.CONNECTED || ::deviceState.isInitialized && !deviceState.isApplicationInForeground
    }

    // Grouped notifications hash "id:lastMessageId", so a new last message yields a new id. For
    // example, notification 12 with last message 34 hashes "12:34", and a conversation with no
    // messages uses "n/a" in place of the message id.
    private fun getServicesId(it: NotificationWithRelation): Long? = if(it is NotificationWithMessagesAndSenders) {
        val notificationId = it.notification.notificationId
        val lastMessage = it.messages.lastOrNull()?.message?.messageId ?: "n/a"
        "$notificationId:$lastMessage".hashCode().toLong()
    } else {
        it.notification.notificationId
    }

    // Cancels every previously seen id missing from the new list, converting each id with toInt.
    // An empty list also cancels the notification with id -1. The new list then becomes the
    // baseline for the next call.
    private fun cancelOldNotifications(newList: List<NotificationWithRelation>) {
        val currentList = newList.map { it.notification.notificationId }
        previousNotifications
            .filterNot { currentList.contains(it.notification.notificationId) }
            .mapNotNull { it.notification.notificationId?.toInt() }
            .forEach { MessageNotification.cancel(context!!, it) }
        if (newList.isEmpty()) {
            MessageNotification.cancel(context!!, -1)
        }
        previousNotifications = newList
    }

    // The channel id strings identify Android notification channels, whose user settings are tied
    // to the id; NEW_MESSAGE is the broadcast action the receiver is registered for.
    companion object {
        const val TAG = "NotificationPublisher"
        const val NEW_MESSAGE = "NewMessage"
        const val CHANNEL_ID_BACKGROUND = "MessageNotification_Background_CHANNEL4"
        const val FLAGS_CHANNEL_ID = "MessageNotification_Flags_Background_CHANNEL2"
        const val CHANNEL_ID_FOREGROUND = "MessageNotification_Foreground_CHANNEL3"
    }
}
