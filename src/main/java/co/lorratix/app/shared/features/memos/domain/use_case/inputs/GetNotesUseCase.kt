/*
 * Returns note Flows from the repository: either all notes, or the notes in a NotificationState,
 * which is unwrapped to its Int value first.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class GetNotesUseCase(private val repository: MemoRepository) {
    operator fun invoke() = repository.getNotes()
    operator fun invoke(notificationState: NotificationState) = repository.getNotes(notificationState.value)
}
