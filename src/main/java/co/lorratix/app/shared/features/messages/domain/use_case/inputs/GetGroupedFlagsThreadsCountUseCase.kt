/*
 * Asks the input repository for a flow counting grouped flags threads in one notification state,
 * and passes that flow back unchanged.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetGroupedFlagsThreadsCountUseCase(private val inputRepository: InputRepository) {
    operator fun invoke(state: NotificationState): Flow<Int> {
        return inputRepository.getGroupedFlagsThreadsCount(state)
    }
}
