/*
 * Returns the input repository's flow of grouped flags threads for one notification state.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetGroupedFlagsThreadsUseCase(private val inputRepository: InputRepository) {
    /**
     * The optional limit and offset default to null and are forwarded unchanged alongside the
     * state.
     */
    operator fun invoke(state:NotificationState,limit:Int? = null,offset:Int? = null): Flow<List<NotificationWithRelation>> {
        return inputRepository.getGroupedFlagsThreads(state,limit,offset)
    }
}
