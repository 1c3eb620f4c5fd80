/*
 * Forwards a reminder id to MemoRepository.deleteReminder; unlike note deletion, no model object
 * is built.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class DeleteReminderUseCase(
    private val memoRepository: MemoRepository
) {
    operator fun invoke(reminderId: Long) {
        memoRepository.deleteReminder(reminderId)
    }
}
