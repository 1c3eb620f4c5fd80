/*
 * Forwards a Bundle of query parameters to the input repository and returns its flow of
 * notification lists unchanged.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.os.Bundle
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetFilteredNotificationsUseCase(private val repository: InputRepository) {
    /**
     * Limit and offset default to null and are forwarded exactly as given.
     */
    operator fun invoke(queryParams: Bundle,limit:Int? = null, offset:Int? = null): Flow<List<NotificationWithRelation>> {
        return repository.getFilteredNotifications(queryParams, limit, offset)
    }
}
