/*
 * Fixes the state to NotificationState.PARKED and returns the repository's flow of matching
 * notifications, forwarding the optional limit unchanged, in the same shape as the
 * new-notifications use case.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetParkedNotificationsUseCase(private val repository: InputRepository) {
    operator fun invoke(limit: Int? = null):Flow<List<NotificationWithRelation>>{
        return repository.getNotificationsByState(NotificationState.PARKED,limit)
    }

}
