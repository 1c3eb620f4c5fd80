/*
 * Deletes a note by id by wrapping the id in a Note for deleteNote.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class DeleteNoteUseCase(
    private val repository: MemoRepository
) {
    operator fun invoke(id: Long) {
        // Only noteId comes from the caller; text is blank and the other Note fields keep their
        // defaults.
        repository.deleteNote(
            Note(
                noteId = id,
                text = ""
            )
        )
    }
}
