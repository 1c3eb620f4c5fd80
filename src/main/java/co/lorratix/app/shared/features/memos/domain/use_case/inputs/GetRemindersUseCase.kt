/*
 * Returns reminder Flows from the repository. The Boolean, which defaults to true, is passed as
 * includeCompleted, while a NotificationState is passed as an object, unlike GetNotesUseCase.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class GetRemindersUseCase(private val memoRepository: MemoRepository) {
    operator fun invoke(includeExpired: Boolean = true) = memoRepository.getReminders(includeExpired)
    operator fun invoke(notificationState: NotificationState) = memoRepository.getReminders(notificationState)
}
