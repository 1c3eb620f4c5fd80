/*
 * Parks or unparks a notification. For the reminder and note packages it first writes a parked
 * state to the memo store, then it records the parking through the input use cases.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.createParkedState

internal suspend fun setParkedState(
  notification: Notification,
  model: TimelineItemViewModel,
  newParkingState: Boolean
) {
  // A null notificationId skips the memo update, and so does any package other than the two
  // matched below.
  notification.notificationId?.let { notificationId ->
    when (notification.packageName) {
      "co.lorratix.app.reminders" -> {
        val newState =
          notification.state.createParkedState(newParkingState)
        model.memoUseCases.updateReminderNotificationState(
          notificationId = notificationId,
          notificationState = newState
        )
      }
  
      "co.lorratix.app.notes" -> {
        val newState =
          notification.state.createParkedState(newParkingState)
        model.memoUseCases.updateNoteNotificationState(
          notificationId = notificationId,
          notificationState = newState
        )
      }
  
      else -> {
        // No memo state adjustment
      }
    }
  
  }
  // This call sits outside the let, so it runs for every notification, including ones with no id.
  model.inputUseCases.parkNotification(
    notification = notification,
    newParkingState = newParkingState
  )
}
