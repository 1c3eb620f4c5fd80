/*
 * Reads the state of every step once, as a suspending call, straight from the repository.
 */
package co.lorratix.app.shared.features.onboarding.domain.use_case

import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository

class GetOnboardingStatesUseCase(private val repository: OnboardingRepository) {
    suspend operator fun invoke(): List<OnboardingState> {
        return repository.getOnboardingState()
    }
}
