/*
 * Pairs one onboarding step with whether it is finished; a step counts as unfinished unless stated
 * otherwise.
 */
package co.lorratix.app.shared.features.onboarding.domain.model

data class OnboardingState(
    val step: OnboardingStep,
    val isComplete: Boolean = false
)
