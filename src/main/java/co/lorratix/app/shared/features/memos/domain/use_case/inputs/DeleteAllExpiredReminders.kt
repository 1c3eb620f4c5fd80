/*
 * Invoking this forwards directly to MemoRepository.deleteAllExpiredReminders, which returns Unit.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class DeleteAllExpiredReminders(private val repository: MemoRepository) {
    operator fun invoke() = repository.deleteAllExpiredReminders()
}
