/*
 * Reports onboarding as finished when every required step is complete.
 */
package co.lorratix.app.shared.features.onboarding.domain.use_case

import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository

class IsOnboardingCompleteUseCase(private var repository: OnboardingRepository) {
    suspend operator fun invoke(): Boolean {
        val onboardingStates = repository.getOnboardingState()
        // Optional steps pass regardless, so an unfinished FlagsAccountRegistration alone still
        // gives true; an empty list gives true too.
        return onboardingStates.all { state ->
            if (state.step.isRequired)
                state.isComplete 
            else
                true
        }
    }
}
