/*
 * Marks a reminder notification as read by building a read state from its current state and saving
 * it through updateReminderNotificationState under the given notificationId.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.createIsReadState

internal fun markReminderItemRead(
  model: TimelineItemViewModel,
  notificationId: Long,
  notification: Notification
) {
  val newState =
    notification.state.createIsReadState(true)
  model.memoUseCases.updateReminderNotificationState(
    notificationId = notificationId,
    notificationState = newState
  )
}
