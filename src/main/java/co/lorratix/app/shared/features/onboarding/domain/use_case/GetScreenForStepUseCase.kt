/*
 * Looks up the screen for a step synchronously, without suspending; the repository must map any
 * step passed in to a non-null screen.
 */
package co.lorratix.app.shared.features.onboarding.domain.use_case

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository

class GetScreenForStepUseCase(private val repository: OnboardingRepository) {
    operator fun invoke(step: OnboardingStep): Screen {
        return repository.getScreenForStep(step)
    }
}
