/*
 * Hands callers the repository's arrival-estimate state flow unchanged, where null means no
 * estimate is currently known.
 */
package co.lorratix.app.shared.features.navigation.domain.use_cases

import co.lorratix.app.core.util.ETATime
import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository

import kotlinx.coroutines.flow.StateFlow

class GetEtaUseCase(private val repository: NavigationRepository) {
    operator fun invoke(): StateFlow<ETATime?> = repository.getETA()
}
