/*
 * Groups the six onboarding use cases into one data class, so they can be passed around and
 * injected as a single value.
 */
package co.lorratix.app.shared.features.onboarding.domain.use_case

data class OnboardingUseCases(
    val getOnboardingStates: GetOnboardingStatesUseCase,
    val getOnboardingStatesFlow: GetOnboardingStatesFlowUseCase,
    val getOnboardingState: GetOnboardingStateUseCase,
    val isOnboardingComplete: IsOnboardingCompleteUseCase,
    val triggerOnboardingStepUseCase: TriggerOnboardingStepUseCase,
    val getScreenForStepUseCase: GetScreenForStepUseCase,
)
