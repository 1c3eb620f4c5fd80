/*
 * Fixes the state to NotificationState.NEW and returns the repository's flow of matching
 * notifications, passing the optional limit through.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

/**
 * The class is open so it can be subclassed, but invoke is not open and cannot be overridden.
 */
open class GetNewNotificationsUseCase(private val repository: InputRepository) {
    operator fun invoke(limit: Int? = null):Flow<List<NotificationWithRelation>>{
        return repository.getNotificationsByState(NotificationState.NEW,limit)
    }

}
