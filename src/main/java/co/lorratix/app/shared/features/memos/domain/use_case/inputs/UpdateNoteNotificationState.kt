/*
 * Forwards a note's notification id and its new state to the repository, logging the state under
 * the NoteStatus tag first.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import android.util.Log
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class UpdateNoteNotificationState(
  private val repository: MemoRepository
) {
  /**
   * The state is passed on as a raw Int, with no range check here.
   */
  operator fun invoke(notificationId: Long, notificationState: Int) {
    Log.d("NoteStatus", "Change Note notification state: " + notificationState);
    repository.changeNoteNotificationState(notificationId, notificationState)
  }
}
