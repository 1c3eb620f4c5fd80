package co.lorratix.app.shared.features.onboarding.domain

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

    fun triggerOnboardingStep(step: OnboardingStep) {
        TODO()
    }

    fun dismissOnboardingDialog() {}

    suspend fun processOnboardingState() {
        // The property is an overridable var, so Kotlin cannot smart-cast it; this null check is
        // what keeps the !! below from throwing.
        if (lastTriggeredStep == null) {
            return
        }
        val state = onboardingUseCases.getOnboardingState(lastTriggeredStep!!)
        TODO()
    }
}
