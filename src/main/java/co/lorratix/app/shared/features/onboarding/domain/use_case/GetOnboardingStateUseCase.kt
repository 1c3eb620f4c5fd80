/*
 * Fetches the current state of a single step by passing straight through to the repository, with
 * no extra logic or caching of its own.
 */
package co.lorratix.app.shared.features.onboarding.domain.use_case

import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository

class GetOnboardingStateUseCase(val repository: OnboardingRepository) {
    suspend operator fun invoke(step: OnboardingStep): OnboardingState {
        return repository.getOnboardingState(step)
    }
}
