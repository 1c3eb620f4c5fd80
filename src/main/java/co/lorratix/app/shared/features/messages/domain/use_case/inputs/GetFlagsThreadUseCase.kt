/*
 * Hands a flags thread id to the input repository and returns its flow of notifications paired
 * with their senders, adding no work of its own.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetFlagsThreadUseCase(private val inputRepository: InputRepository) {
    operator fun invoke(flagsThreadId:Long): Flow<List<NotificationWithSender>> {
        return inputRepository.getFlagsThread(flagsThreadId)
    }
}
