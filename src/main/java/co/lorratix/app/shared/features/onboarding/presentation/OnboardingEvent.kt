/*
 * Defines the onboarding events as a sealed hierarchy, so an exhaustive when over them needs no
 * else branch.
 */
package co.lorratix.app.shared.features.onboarding.presentation

import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep

sealed class OnboardingEvent : ViewModelEvent() {
    object RefreshOnboardingState: OnboardingEvent()
    /**
     * Carries the clicked step, the same type that TriggerOnboardingStepUseCase takes.
     */
    data class ClickedOnboardingStep(val item: OnboardingStep): OnboardingEvent()
    object GoToTimeline: OnboardingEvent()

    data class DialogConfirmed(val name: String): OnboardingEvent()
}
