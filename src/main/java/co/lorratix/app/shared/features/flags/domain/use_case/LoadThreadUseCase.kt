/*
 * Exposes one notifications thread as a Flow by passing the thread id straight to the input use
 * cases' getFlagsThread, with no filtering or mapping of its own.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoadThreadUseCase @Inject constructor(
    private val inputUseCases: InputUseCases
) {
    operator fun invoke(flagsThreadId: Long): Flow<List<NotificationWithSender>> {
        return inputUseCases.getFlagsThread(flagsThreadId)
    }
}
