/*
 * Stores a Note with a caller-chosen id, text and Int notification state through insertNote,
 * unlike CreateNoteUseCase, which sets only the text; it returns nothing.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class InsertNoteUseCase(private val repository: MemoRepository) {
    operator fun invoke(id: Long, text: String, notificationState: Int) {
        repository.insertNote(
            Note(
                noteId = id,
                text = text,
                notificationState = notificationState
            )
        )
    }
}
