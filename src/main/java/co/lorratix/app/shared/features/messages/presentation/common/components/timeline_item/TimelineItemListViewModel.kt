/*
 * Shared helpers for timeline item lists. They pick a message's display name and cap the text
 * length per message while driving. They also turn a tapped notification into a
 * UIEvent.NavigateAway route that is passed to the caller's emit callback, choosing the screen
 * from the notification's flags payload.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreenType
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaScreenType
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.toStringOrNull
import kotlin.math.max
import kotlin.math.min

const val TAG: String = "TimelineItemViewModel"

/**
 * Falls back in order: the primary text if it converts to a non-null string, then the contact's
 * name, then the app name.
 */
fun MessageItem.getMessageDisplayName(): String {
    return this.primaryText.toStringOrNull() ?: this.contactDetails?.name ?: this.appName
}

/**
 * Calculate the max characters per message based on the number of messages
 * @param isDriving: Boolean indicating if the user is driving
 * @param titleText: The title text of the message
 * @param listCount: The number of messages
 * @param minCount: The upper bound on the message count used in the calculation
 * @param maxChar: The maximum number of characters to send
 */
fun String.toMaxCharsPerMessage(
    isDriving: Boolean,
    titleText: String,
    listCount: Int,
    minCount: Int = 5,
    maxChar: Int = 180
): Int? {
    // While not driving, or when the list is empty, no cap is computed and null is returned.
    return if (isDriving && listCount != 0) {
        // The count is capped at minCount, so long lists split the budget among at most five
        // messages by default.
        val minimum = min(listCount, minCount)
        // Each message gets an equal integer share of maxChar, minus the title length. For
        // example, 3 messages with a 10-character title give 180/3 - 10 = 50, and 8 messages give
        // 180/5 - 10 = 26.
        val maxCharsPerMessage = (maxChar / minimum) - titleText.length
        // This clamps at 0, so a 40-character title with 5 messages gives max(36 - 40, 0) = 0.
        return max(maxCharsPerMessage, 0)
    } else {
        null
    }
}

fun navigateToItemDetails(notification: Notification, emit: (UIEvent) -> Unit) {
    // A notification without a flags payload goes straight to the generic item detail route.
    if (notification.flagsMessagePayload != null) {
        val flagsPayload = FlagsDataMessagePayload.fromJson(notification.flagsMessagePayload)
        // Opens the driving status screen in list mode, with this notification preselected through
        // query parameters.
        val navigateToDrivingStatusScreen: () -> Unit = {
            emit(UIEvent.NavigateAway(Screen.DrivingStatusScreen.route + "?type=${DrivingStatusScreenType.List.value}&selectedNotificationId=${notification.notificationId}"))
        }
        val navigateToLocationEtaScreen: (locationEtaScreenType: Int) -> Unit = {
            emit(UIEvent.NavigateAway(Screen.LocationEtaScreen.createRoute(notification.notificationId, it)))
        }
        when (flagsPayload) {
            is FlagsDataMessagePayload.DriverStatus -> {
                navigateToDrivingStatusScreen()
            }

            is FlagsDataMessagePayload.RequestDriverStatus -> {
                navigateToDrivingStatusScreen()
            }

            is FlagsDataMessagePayload.SharedEta -> {
                navigateToLocationEtaScreen(LocationEtaScreenType.Eta.value)
            }

            is FlagsDataMessagePayload.RequestEta -> {
                navigateToLocationEtaScreen(LocationEtaScreenType.Eta.value)
            }

            is FlagsDataMessagePayload.SharedLocation -> {
                navigateToLocationEtaScreen(LocationEtaScreenType.Location.value)
            }

            is FlagsDataMessagePayload.RequestLocation -> {
                navigateToLocationEtaScreen(LocationEtaScreenType.Location.value)
            }

            else -> {
                // Any other payload type gets the same detail route as a missing payload.
                emit(UIEvent.NavigateAway(Screen.ItemDetailScreen.route + "?notificationId=${notification.notificationId}"))
            }
        }
    } else {
        emit(UIEvent.NavigateAway(Screen.ItemDetailScreen.route + "?notificationId=${notification.notificationId}"))
    }
}
