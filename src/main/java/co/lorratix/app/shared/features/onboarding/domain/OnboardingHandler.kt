package co.lorratix.app.shared.features.onboarding.domain

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases

interface OnboardingHandler {
    val onboardingUseCases: OnboardingUseCases
    var onboardingState: List<OnboardingState>
    var currentOnboardingDialog: OnboardingStep?
    var lastTriggeredStep: OnboardingStep?

    fun showOnboardingDialog(step: OnboardingStep) {
        currentOnboardingDialog = step
    }

    /**
     * Remembers the step for processOnboardingState and starts it: permission steps open their
     * system page, in-app steps give back their screen from the use case.
     */
    fun triggerOnboardingStep(step: OnboardingStep): Screen? {
        lastTriggeredStep = step
        dismissOnboardingDialog()
        return onboardingUseCases.triggerOnboardingStepUseCase(step)
    }

    fun dismissOnboardingDialog() {}

    suspend fun processOnboardingState() {
        // The property is an overridable var, so Kotlin cannot smart-cast it; this null check is
        // what keeps the !! below from throwing.
        if (lastTriggeredStep == null) {
            return
        }
        val state = onboardingUseCases.getOnboardingState(lastTriggeredStep!!)
        // Records the step's fresh state; an unfinished step stays the last triggered one, so it
        // is checked again next time.
        onboardingState = onboardingState.map { if (it.step == state.step) state else it }
        if (!state.isComplete) {
            return
        }
        lastTriggeredStep = null
        // Goes on with the next required step that is still open.
        onboardingState.firstOrNull { it.step.isRequired && !it.isComplete }?.let { next ->
            showOnboardingDialog(next.step)
        }
    }
}
