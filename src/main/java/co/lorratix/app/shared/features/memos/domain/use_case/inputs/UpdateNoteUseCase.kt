/*
 * Updates a note by building a new Note from the given id, text and completed flag and handing it
 * to the repository.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Note
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository
import java.util.Date

class UpdateNoteUseCase(
  private val repository: MemoRepository
){

  operator fun invoke(id: Long, text: String, completed: Boolean){

    // The updated timestamp is the current time in epoch milliseconds, and Note fields not passed
    // here take their constructor defaults.
    repository.updateNote(
      Note(noteId = id,text = text,
        completed = completed, updatedTimestamp = Date().time)
    )
  }
}
