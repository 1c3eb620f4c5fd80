/*
 * Forwards new notifications to a connected car session as events, each carrying suggested smart
 * replies. publishNotificationsToRemoteCar requires an established session and skips any
 * notification whose key is already in a top-level set shared by every instance in the process. It
 * then picks the event type from the notification's kind and derives reply text from it. That text
 * goes through language detection and the insights use case before the event is sent.
 */
package co.lorratix.app.shared.receiver.notification_publisher

import android.util.Log

import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.session.documents.events.Event
import co.lorratix.app.features.synchronization.session.documents.events.EventIds
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.voice.DefaultLanguageDetector
import co.lorratix.app.features.voice.LanguageDetector
import co.lorratix.app.features.voice.identifyLanguageAsync
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

private const val TAG = "CarNotificationProcesor"

// Keys of notifications already sent to the car, so each is only sent once
private val displayedNotifications = mutableSetOf<String>()

/**
 * Holds no state of its own, so creating a new processor does not reset which notifications count
 * as sent.
 */
class CarNotificationProcessor(
    private val secureDevicePreferences: SecureDevicePreferences,
    private val sessionManager: SessionManager,
    private val insightsUseCase: InsightsUseCase,
) {

    suspend fun publishNotificationsToRemoteCar(
        notifications: List<NotificationWithRelation>,
    ) {
        // Returning here records no keys, so notifications passed in while no session exists can
        // still be sent by a later call once one is established.
        if (!secureDevicePreferences.sessionEstablished) {
            return
        }
        notifications.forEach { notificationWithRelation ->
            if (displayedNotifications.contains(keyFor(notificationWithRelation))) {
                return@forEach
            }
            // Marking happens inside the loop, so two entries with the same key in one list
            // produce only one event.
            displayedNotifications.add(keyFor(notificationWithRelation))

            when (notificationWithRelation) {
                is NotificationWithSender -> {
                    // Prefers the long text, then the short text, and falls back to the title when
                    // both are null.
                    val text =
                        notificationWithRelation.notification.longText
                            ?: notificationWithRelation.notification.text
                            ?: notificationWithRelation.notification.title
                    // Each reply lookup is awaited before its event is sent, so notifications go
                    // out one at a time in list order.
                    val smartResponses = getSmartResponses(text)
                    Log.d(TAG, "Sending event with sender, ${notificationWithRelation.notification.title}, ${notificationWithRelation.notification.state}")
                    sessionManager.events.sendEvent(
                        Event(
                            EventIds.NEW_NOTIFICATION_WITH_SENDER.key,
                            notificationWithSender = notificationWithRelation,
                            smartResponses = smartResponses
                        )
                    )
                }

                is INotificationWithMessagesAndSenders -> {
                    // With no latest message, the reply lookup gets an empty string.
                    val text = notificationWithRelation.latestMessage?.body ?: ""
                    val smartResponses = getSmartResponses(text)
                    Log.d(TAG, "Sending event with messages and senders, ${notificationWithRelation.notification.title}, ${notificationWithRelation.notification.state}")
                    sessionManager.events.sendEvent(
                        Event(
                            EventIds.NEW_NOTIFICATION_WITH_MESSAGES_AND_SENDERS.key,
                            notificationWithMessagesAndSenders = notificationWithRelation,
                            smartResponses = smartResponses
                        )
                    )
                }

                else -> Log.w(
                    this::class.simpleName,
                    "Notification type not supported for car transmission: ${notificationWithRelation::class.java.simpleName}"
                )
            }
        }
    }

    // Detects the text's language, asks the insights use case for smart replies in that language,
    // and keeps the text of each output of the first returned job; no jobs or a null output gives
    // an empty list.
    private suspend fun getSmartResponses(text: String): List<String> {
        val languageDetector: LanguageDetector = DefaultLanguageDetector()
        val detectedLanguageCode =
            languageDetector.identifyLanguageAsync(text)

        return insightsUseCase.getSmartReplyUseCase(
            text,
            detectedLanguageCode.language
        ).res_jobs.firstOrNull()?.output?.map { it.text } ?: listOf()
    }

    // A sender notification with id 42 yields "nws:42". A conversation with notification id 7 and
    // message ids m1 and m2 yields "nwms:7::m1;, m2;" through joinToString's default separator. A
    // new message therefore changes the key, so the notification is sent again.
    private fun keyFor(notification: NotificationWithRelation): String {
        return when (notification) {
            is NotificationWithSender -> "nws:${notification.notification.notificationId}"
            is NotificationWithMessagesAndSenders -> "nwms:${notification.notification.notificationId}::${notification.messages.joinToString { "${it.message.messageId};" }}"
            else -> throw IllegalArgumentException("Expected notification to be either NotificationWithSender or NotificationWithMessagesAndSenders")
        }
    }
}
