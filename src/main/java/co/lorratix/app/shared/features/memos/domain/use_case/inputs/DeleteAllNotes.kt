/*
 * Invoking this forwards directly to MemoRepository.deleteAllNotes, with no filtering.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class DeleteAllNotes(private val repository: MemoRepository) {
    operator fun invoke() = repository.deleteAllNotes()
}
