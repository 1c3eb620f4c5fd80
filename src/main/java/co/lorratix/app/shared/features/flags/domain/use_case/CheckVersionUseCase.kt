/*
 * Runs the repository version check and returns only its data, so callers get null whenever the
 * Resource carries none and never see error details.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import co.lorratix.app.shared.features.flags.domain.FlagsConnectionState
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository

class CheckVersionUseCase(
    private val flagsRepository: FlagsRepository,
) {

    suspend operator fun invoke(): FlagsConnectionState? {
        return flagsRepository.checkVersion().data
    }
}
