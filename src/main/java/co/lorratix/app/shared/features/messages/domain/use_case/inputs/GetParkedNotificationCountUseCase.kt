/*
 * Fixes the state to NotificationState.PARKED and returns the repository's count flow for it;
 * there are no parameters to vary.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetParkedNotificationCountUseCase(private val repository: InputRepository) {
   operator fun invoke(): Flow<Int>{
        return repository.countNotificationsByState(NotificationState.PARKED)
    }

}
