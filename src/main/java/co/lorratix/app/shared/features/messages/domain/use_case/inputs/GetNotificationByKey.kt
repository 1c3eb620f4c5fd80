package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class GetNotificationByKey(private val repository: InputRepository) {
    /**
     * A null key, or a key no stored notification has, gives null.
     */
    suspend operator fun invoke(key:String?): Notification? {
        return repository.getNotificationByKey(key ?: return null)
    }
}
