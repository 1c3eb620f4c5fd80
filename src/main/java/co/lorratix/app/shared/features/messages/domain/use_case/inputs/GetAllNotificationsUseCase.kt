/*
 * Streams stored notifications with their relations from the repository, optionally paged by limit
 * and offset.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

/**
 * Class and invoke are open, so subclasses can override the stream.
 */
open class GetAllNotificationsUseCase(
    private val repository: InputRepository,
) {
    /**
     * Null limit and offset are passed on unchanged.
     */
    open operator fun invoke(limit: Int? = null, offset: Int? = null): Flow<List<NotificationWithRelation>> {
        return repository.getAllNotifications(limit, offset)
    }
}
