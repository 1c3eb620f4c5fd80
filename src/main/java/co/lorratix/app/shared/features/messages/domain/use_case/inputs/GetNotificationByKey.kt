package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class GetNotificationByKey(private val repository: InputRepository) {
    /**
     * A null key is forwarded unchanged, while the return type still promises a non-null
     * Notification.
     */
    suspend operator fun invoke(key:String?): Notification {
        return repository.getNotificationByKey(key)
    }
}
