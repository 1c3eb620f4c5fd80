/*
 * Passes a reminder's notification id and its new state straight to the repository, without the
 * logging that the note version does.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class UpdateReminderNotificationState(
  private val repository: MemoRepository
) {
  /**
   * The Int state is not validated here.
   */
  operator fun invoke(notificationId: Long, notificationState: Int) {
    repository.changeReminderNotificationState(notificationId, notificationState)
  }
}
