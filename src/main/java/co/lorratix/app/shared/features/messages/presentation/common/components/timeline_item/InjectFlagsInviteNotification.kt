/*
 * Casts a sender-carrying notification to NotificationWithRelation, stores it through the input
 * use cases, and then asks the caller to refresh the timeline.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases

private suspend fun InjectFlagsInviteNotification(
  inputUseCases: InputUseCases,
  notification: NotificationWithSender,
  onRefreshTimeline: () -> Unit
) {
  val notificationWithRelation = notification as NotificationWithRelation
  inputUseCases.addNotification(notificationWithRelation)
  // The refresh callback runs only after addNotification has returned.
  onRefreshTimeline()
}
