/*
 * Exposes the repository's stream of all step states, so collectors see each new list the
 * repository emits rather than one snapshot.
 */
package co.lorratix.app.shared.features.onboarding.domain.use_case

import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository
import kotlinx.coroutines.flow.Flow

class GetOnboardingStatesFlowUseCase(private val repository: OnboardingRepository) {
    operator fun invoke(): Flow<List<OnboardingState>> = repository.getOnboardingStateFlow()
}
