package co.lorratix.app.shared.features.onboarding.domain.use_case

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository

data class TriggerOnboardingStepUseCase(
    private val repository: OnboardingRepository
) {

    /**
     * Returns whatever Screen the repository gives for the step, null when a system page was
     * opened instead; no extra checks happen here.
     */
    operator fun invoke(step: OnboardingStep): Screen? {
        return repository.triggerOnboardingProcess(step)
    }
}
