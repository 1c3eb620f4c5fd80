/*
 * Returns the repository's Flow counting notes in the given Int notification state, which is
 * passed through unchanged.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository

class GetNotesCount(private val repository: MemoRepository) {
    operator fun invoke(notificationState: Int) = repository.getNotesCount(notificationState)
}
