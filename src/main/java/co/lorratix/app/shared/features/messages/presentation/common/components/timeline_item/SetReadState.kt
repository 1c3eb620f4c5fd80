/*
 * Sets a notification's read flag. Reminder and note notifications first get a matching state in
 * the memo store, then markNotificationRead runs for every notification.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.model.createIsReadState

internal suspend fun setReadState(
  notificationWithRelation: NotificationWithRelation,
  model: TimelineItemViewModel,
  newReadState: Boolean
) {
  // A null notificationId skips the memo update. The new state is built once here and used by
  // whichever memo branch matches.
  notificationWithRelation.notification.notificationId?.let { notificationId ->
    val newState =
      notificationWithRelation.notification.state.createIsReadState(newReadState)
    when (notificationWithRelation.notification.packageName) {
      "co.lorratix.app.reminders" -> {
        model.memoUseCases.updateReminderNotificationState(
          notificationId = notificationId,
          notificationState = newState
        )
      }
  
      "co.lorratix.app.notes" -> {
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
  // This call runs outside the let, so notifications without an id still have their read flag
  // passed to the input use cases.
  model.inputUseCases.markNotificationRead(
    notification = notificationWithRelation,
    isRead = newReadState
  )
}
