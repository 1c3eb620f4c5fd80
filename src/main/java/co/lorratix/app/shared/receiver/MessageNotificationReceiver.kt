/*
 * Handles broadcasts from message notification actions: an inline reply, quick answers with a
 * driving status, ETA or location, and mark-as-read, plus boot and battery broadcasts that only
 * start NotificationHandlerService. onReceive reads the conversation id and hands the work to an
 * IO coroutine kept alive by goAsync. That coroutine loads the stored notification for the id and
 * dispatches on the intent action. Each reply path reads the typed text from the RemoteInput
 * bundle, builds and sends a message, then calls markAsRead. markAsRead cancels local
 * notifications, marks stored ones read, fires a matching mark-as-read action on the status-bar
 * notification and sends a READ_NOTIFICATIONS_MESSAGES command through the session manager.
 */
package co.lorratix.app.shared.receiver

import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.core.util.Resource
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.location.LocationProvider
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.CommandIds
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ReadNotificationsMessagesRequest
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.notification.MessageNotification
import co.lorratix.app.shared2.WithFlags
import co.lorratix.app.shared2.WithInputs
import co.lorratix.app.shared2.WithNavigationInformation
import co.lorratix.app.shared2.WithSystemNotifications
import co.lorratix.app.shared.features.flags.domain.model.DrivingStatusUi
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.presentation.new_message.shareLocationTimeoutInSeconds
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.getActions
import co.lorratix.app.shared.features.messages.presentation.item_detail.MARK_AS_READ_PATTERN
import co.lorratix.app.shared.receiver.matchers.parseEtaNotificationAnswer
import co.lorratix.app.shared.receiver.matchers.parseLocationNotificationAnswer
import co.lorratix.app.shared.service.NotificationHandlerService
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

// @TODO: Is it possible the receiver is not secured for different users of a device?
@AndroidEntryPoint
class MessageNotificationReceiver : Hilt_MessageNotificationReceiver(), WithInputs,
    WithSystemNotifications, WithFlags, WithPreferencesManager, WithNavigationInformation {

    /**
     * Set only through setContextIfNull and never cleared, so it keeps the Context from the first
     * broadcast this instance handled.
     */
    override var context: Context? = null

    /**
     * Filled by Hilt when super.onReceive runs, so neither injected field may be read before that
     * call.
     */
    @Inject
    lateinit var secureDevicePreferences: SecureDevicePreferences

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Keeps the first Context it gets; later calls with another Context change nothing.
     */
    private fun setContextIfNull(context: Context) {
        if (this.context == null) {
            this.context = context
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Must come first because the injected fields are set during this call.
        super.onReceive(context, intent)
        setContextIfNull(context)
        Log.d(this::class.java.name, "$intent")
        try {
            // A null intent throws a NullPointerException here, which the catch at the end logs,
            // so the broadcast is dropped without starting any work.
            var conversationId = intent!!.getLongExtra("conversation_id", -10L)

            if (conversationId < -10L) {
                Log.d(this::class.java.name, "No notification id found.")
                return
            }

            // The work runs on a new IO scope so that onReceive can return at once. goAsync keeps
            // the broadcast, and so the process, alive until the work finishes, and a failure in
            // the work is logged like the NPE below instead of ending the process.
            val pendingResult = goAsync()
            // invokeOnCompletion calls finish whether the job ends normally, returns early or
            // fails, so the broadcast is released in every case.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.e(this::class.java.name, e.toString()) }).launch {
                // Boot and battery broadcasts carry no conversation, so no notification is looked
                // up for them.
                if (intent.action == "android.intent.action.BOOT_COMPLETED" || intent.action == "android.intent.action.BATTERY_CHANGED") {
                    // Only the battery broadcast is also reported to Sentry; both broadcasts then
                    // start the service.
                    if (intent.action == "android.intent.action.BATTERY_CHANGED") {
                        Sentry.captureMessage("Battery changed service should be running")
                    }
                    // Ensure the service is running
                    context.startService(NotificationHandlerService.startServiceIntent(context))
                    // Ends the coroutine before any notification lookup; finish still runs through
                    // invokeOnCompletion.
                    return@launch
                }

                // Takes only the first value the flow emits, or null if the flow ends empty.
                val notification = inputUseCases.getNotification(conversationId).firstOrNull()
                if (notification === null) {
                    Log.d(
                        this::class.java.name,
                        "No notification found for id $conversationId"
                    )
                    return@launch
                }

                // The three request actions also need a NotificationWithSender, because they send
                // to its resolved contact. With any other notification type, or with an unknown
                // action, nothing happens and nothing is marked read.
                if (intent.action == "co.lorratix.app.message.REPLY") {
                    reply(context, notification, intent)
                } else if (intent.action == "co.lorratix.app.message.REPLY.REQUEST_DRIVING_STATUS" && notification is NotificationWithSender) {
                    sendDrivingStatus(context, notification, intent)
                } else if (intent.action == "co.lorratix.app.message.REPLY.REQUEST_ETA" && notification is NotificationWithSender) {
                    sendEta(context, notification, intent)
                } else if (intent.action == "co.lorratix.app.message.REPLY.REQUEST_LOCATION" && notification is NotificationWithSender) {
                    sendLocation(context, notification, intent)
                } else if (intent.action == "co.lorratix.app.message.MARK_AS_READ") {
                    // Looks up the live status-bar notification by the stored key so markAsRead
                    // can also trigger that notification's own mark-as-read action.
                    val systemNotification =
                        systemNotificationUseCases.getSystemNotification(notification.notification.key)
                    markAsRead(context, notification, systemNotification)
                }
            }.invokeOnCompletion { pendingResult?.finish() }
        } catch (e: NullPointerException) {
            // Catches only exceptions thrown before the coroutine starts; failures inside it go to
            // the CoroutineExceptionHandler.
            Log.e(this::class.java.name, e.toString())
        }
    }

    private suspend fun sendLocation(
        context: Context,
        notification: NotificationWithSender, intent: Intent
    ) {
        setContextIfNull(context)

        val replyText: CharSequence? = getTextFromIntent(intent)
        if (replyText === null) {
            Log.w(this::class.java.simpleName, "No remote input text found.")
            return
        }
        // The parsed shareLocation flag decides whether the typed text is treated as an address or
        // as a request for the device location.
        val replyData = parseLocationNotificationAnswer(replyText.toString())

        // With shareLocation false the typed address is turned into a location; otherwise the
        // latest device location is used. Either lookup can give null.
        val (location, replyIsLiveLocation) = if (!replyData.shareLocation) {
            LocationProvider.getLocationFromAddress(context, replyData.address) to false
        } else {
            LocationProvider.getLatestLocationIfPermission(context) to false
        }

        // Without a location nothing is sent and the notification stays unread.
        if (location === null) {
            return
        }
        // The shared location expires after the timeout from shareLocationTimeoutInSeconds with
        // hours = 1.
        val dataMessage = FlagsDataMessage(
            FlagsDataMessagePayload.SharedLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                timeout = shareLocationTimeoutInSeconds(hours = 1),
                isSystemLocation = replyIsLiveLocation
            )
        )
        sendMessageAndMarkNotificationAsRead(notification, dataMessage, context)
    }

    private suspend fun sendEta(
        context: Context,
        notification: NotificationWithSender,
        intent: Intent
    ) {
        setContextIfNull(context)

        val replyText: CharSequence? = getTextFromIntent(intent)
        if (replyText === null) {
            Log.w(this::class.java.simpleName, "No remote input text found.")
            return
        }
        // The parser gets the Context as well as the text, and returns a confirmed flag and an
        // optional choice.
        val replyData = parseEtaNotificationAnswer(context, replyText.toString())

        // A reply that is neither a confirmation nor a choice is ignored and leaves the
        // notification unread. For example, confirmed false with choice null returns here, while
        // confirmed false with a choice goes on.
        if (!replyData.confirmed && replyData.choice === null) {
            return
        }

        var etaTimestamp = ""
        // An explicit choice takes precedence over any ETA known from navigation.
        if (replyData.choice !== null) {
            etaTimestamp = replyData.toEtaTimestampFromChoice(replyData.choice)
        } else {
            val eta = navigationInformationUseCases.getEta().firstOrNull()
            // Falls back first to the current navigation ETA as an ISO date-time string, then to a
            // timestamp derived from the parsed reply itself.
            etaTimestamp = eta?.toISODateTimeString() ?: replyData.toEtaTimestamp()
        }

        val message = FlagsDataMessage(
            FlagsDataMessagePayload.SharedEta(
                eta = etaTimestamp
            )
        )
        sendMessageAndMarkNotificationAsRead(notification, message, context)
    }

    /**
     * Declared as an extension on this receiver, so it runs on the same instance and uses its use
     * cases and preferences.
     */
    private suspend fun MessageNotificationReceiver.sendMessageAndMarkNotificationAsRead(
        notification: NotificationWithSender,
        content: FlagsDataMessage<*>,
        context: Context
    ) {
        val countryCode = preferencesManager.flagsCountryCode
        // The contact's unique id is normalised using the stored country code, with an empty code
        // when none is set. A null result becomes an empty identifier.
        val phoneNumber = sanitizePhoneNumber(
            notification.resolvedRemoteContact.remoteContact.uniqueId,
            countryCode ?: "",
        ) ?: ""
        val user = FlagsUser(
            identifier = phoneNumber
        )
        val message = FlagsMessage(
            content = content,
            recipient = user
        )
        // Catches every Throwable, so a failed send is only logged. markAsRead runs only after
        // sendMessage returns, so a failed send leaves the notification unread.
        try {
            flagsUseCases.sendMessage(message, notification.resolvedRemoteContact.systemContact, false)
            val systemNotification =
                systemNotificationUseCases.getSystemNotification(notification.notification.key)
            markAsRead(context, notification, systemNotification)
        } catch (e: Throwable) {
            Log.e("MessageNotificationReceiver", "Could not send message", e)
        }
    }

    private suspend fun sendDrivingStatus(
        context: Context,
        notification: NotificationWithSender, intent: Intent
    ) {
        setContextIfNull(context)

        val replyText: CharSequence? = getTextFromIntent(intent)

        // The text is passed on even when null, so the content lookup must accept a missing reply.
        val drivingStatusContent =
            DrivingStatusUi.translatedStatusToDriverStatusContent(replyText?.toString(), context)

        // Stops if there is no text or if the text matches no known driving status; both cases log
        // the same warning.
        if (replyText === null || drivingStatusContent == null) {
            Log.w(this::class.java.simpleName, "No remote input text found.")
            return
        }

        val countryCode = preferencesManager.flagsCountryCode
        val phoneNumber = sanitizePhoneNumber(
            notification.resolvedRemoteContact.remoteContact.uniqueId,
            countryCode ?: "",
        ) ?: ""
        val user = FlagsUser(
            identifier = phoneNumber
        )

        // Only the status's value is put in the DriverStatus payload, addressed to the sanitised
        // phone number built just above.
        val message = FlagsMessage(
            content = FlagsDataMessage(
                FlagsDataMessagePayload.DriverStatus(status = drivingStatusContent.status.value)
            ),
            recipient = user
        )

        try {
            flagsUseCases.sendMessage(message, notification.resolvedRemoteContact.systemContact, false)
            val systemNotification =
                systemNotificationUseCases.getSystemNotification(notification.notification.key)
            markAsRead(context, notification, systemNotification)
        } catch (e: Throwable) {
            Log.e("MessageNotificationReceiver", "Could not send driving status", e)
        }
    }


    private fun getTextFromIntent(intent: Intent): CharSequence? {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        // Null when the intent carries no RemoteInput results or when the result bundle has no
        // "reply_input" entry.
        return remoteInput?.getCharSequence("reply_input")

    }

    private suspend fun reply(
        context: Context,
        notification: NotificationWithRelation, intent: Intent
    ) {
        setContextIfNull(context)
        val replyText: CharSequence? = getTextFromIntent(intent)

        if (replyText === null) {
            Log.w(this::class.java.simpleName, "No remote input text found.")
            return
        }

        // Local notifications need to be handled differently
        val systemNotification =
            when (notification.notification.type) {
                // Flag and flags-data notifications are answered inside the app from a message
                // rebuilt from the stored key and owner flag, not through a status-bar action.
                NotificationType.FLAG, NotificationType.FLAGS_DATA -> {
                    val message = FlagsMessage.fromKey(
                        notification.notification.key,
                        notification.notification.isFromOwner
                    )
                    sendFlagsMessage(message, notification, replyText.toString(), context)
                    // Returning here skips the markAsRead at the end of reply, because
                    // sendFlagsMessage marks the notification read itself.
                    return
                }

                else -> systemNotificationUseCases.getSystemNotification(notification.notification.key)
            }
        // When no status-bar notification is found, no reply is sent, yet the stored notification
        // is still marked read below.
        if (systemNotification != null) {
            // The first action that carries remote inputs is taken as the reply action. If there
            // is none, nothing is sent.
            val respondAction = systemNotification.getActions()?.firstOrNull {
                !it.remoteInputs.isNullOrEmpty()
            }
            respondAction?.let {
                // Sends the typed text through the chosen action's remote input.
                systemNotificationUseCases.respondToSystemNotification
                    .invoke(
                        it,
                        replyText.toString()
                    )
            }
        }

        // @TODO: How to determine the actual state of the respond?
        markAsRead(context, notification, systemNotification)
    }

    private suspend fun sendFlagsMessage(
        originalMessage: FlagsMessage,
        notification: NotificationWithRelation,
        remoteInputText: String,
        context: Context
    ) {
        // The initiated event is tracked before the reply is attempted, so each attempt is counted
        // even when it later fails.
        val handler = AnalyticsHandler.getInstance(context)
        handler.trackUserAction("flags_reply_message_initiated")
        // The first participant must exist and be a ResolvedRemoteContact. An empty list or
        // another type throws, and the exception goes to the coroutine's handler, so nothing is
        // marked read.
        val replyResource = flagsUseCases.replyToMessage(
            originalMessage,
            (notification.participants.first() as ResolvedRemoteContact).systemContact,
            remoteInputText
        )
        // Any result other than Success or Error is tracked as neither.
        if (replyResource is Resource.Success) {
            handler.trackUserAction("flags_reply_message_success")
        } else if (replyResource is Resource.Error) {
            handler.trackUserAction(
                "flags_reply_message_failed",
                bundleOf(
                    "reason" to replyResource.message
                )
            )
        }
        // Runs after success and after error alike. No status-bar notification is passed, so only
        // the local and stored state is updated.
        markAsRead(context, notification)
    }

    private suspend fun markAsRead(
        context: Context,
        notificationWithRelation: NotificationWithRelation,
        systemNotification: StatusBarNotification? = null
    ) {
        setContextIfNull(context)

        // @TODO: Marking can be affected by a race condition, a notification can be marked as read before actually getting inserted to the database.
        val threadId = notificationWithRelation.notification.flagsMessageThreadId
        // Anything other than a flag notification with a thread id is handled one notification at
        // a time. A flag notification with a thread id is handled as its whole thread.
        if (notificationWithRelation.notification.type != NotificationType.FLAG || threadId === null) {
            // The Long id is narrowed with toInt, which keeps only the low 32 bits. For example,
            // 4294967297L becomes 1.
            notificationWithRelation.notification.notificationId?.let {
                MessageNotification.cancel(
                    context,
                    it.toInt()
                )
            }
            inputUseCases.markNotificationRead(notificationWithRelation, true)
        } else {
            // @TODO: It might be some time until a synchronous marking is done in the updated database
            // does this break this
            val allNotification = inputUseCases.getFlagsThread(threadId).firstOrNull()
            // If the thread query emits nothing, the thread's notification is still cancelled, but
            // no stored notification is marked read.
            if (allNotification === null) {
                MessageNotification.cancel(context, threadId.toInt())
            } else {
                // Marks every stored notification in the thread, not only the one whose action was
                // tapped.
                for (notification in allNotification) {
                    inputUseCases.markNotificationRead(notification, true)
                }
                // The thread id also serves as the local notification id, narrowed to Int the same
                // way as above.
                MessageNotification.cancel(context, threadId.toInt())
            }
        }
        if (systemNotification != null) {
            // The action whose title matches MARK_AS_READ_PATTERN is triggered, if there is one.
            val markAsReadAction =
                systemNotification.getActions()?.firstOrNull {
                    // Only the first action whose title contains a match for MARK_AS_READ_PATTERN
                    // is triggered; without one, the status-bar notification is left as it is.
                    MARK_AS_READ_PATTERN.containsMatchIn(it.title)
                }
            markAsReadAction?.let {
                systemNotificationUseCases.respondToSystemNotification.invoke(it)
            }
        }
        // Sent on every call, whichever branch ran above, carrying only this notification's key
        // and the active session's sender uid. The uid is null when there is no active session.
        sessionManager.commands.send(
            Command(
                CommandIds.Requests.READ_NOTIFICATIONS_MESSAGES.key,
                senderUID = secureDevicePreferences.activeSessionInformation?.sender?.uid,
                request = ReadNotificationsMessagesRequest(
                    notificationKey = notificationWithRelation.notification.key
                )
            )
        )
    }
}
