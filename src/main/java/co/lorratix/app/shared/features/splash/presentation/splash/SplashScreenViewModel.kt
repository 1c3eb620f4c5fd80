/*
 * Picks the first screen to show after the splash screen and emits it as a navigation event.
 * navigateToNextScreen checks conditions in this order: an API version mismatch, unfinished terms
 * acceptance, unfinished package selection, a saved message draft, a forwarded route from saved
 * state, and otherwise the timeline. Each check blocks the calling thread with runBlocking until
 * its use case returns.
 */
package co.lorratix.app.shared.features.splash.presentation.splash

import android.app.Application
import android.util.Log

import androidx.lifecycle.SavedStateHandle

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.domain.FlagsConnectionState
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class SplashScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    application: Application,
    private val preferencesManager: PreferencesManager,
    private val flagsUseCases: FlagsUseCases,
    private val onboardingUseCases: OnboardingUseCases
) : EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle) {

    /**
     * Read once at construction from the "forward" saved-state key, and null when that key is
     * absent.
     */
    private val forwardingRoute: String? = savedStateHandle["forward"]

    private fun getFlagsApiStatus(): FlagsConnectionState {
        return runBlocking {
            // A null result from checkVersion becomes UNKNOWN, so it falls through to the
            // onboarding checks instead of the mismatch screen.
            flagsUseCases.checkVersion() ?: FlagsConnectionState.UNKNOWN
        }
    }

    private fun getShowTermsAndConditions(): Boolean {
        // True means the step's state is not complete, so its screen must still be shown.
        return runBlocking(Dispatchers.IO) {
            onboardingUseCases.getOnboardingState(OnboardingStep.TermsAcceptance)
                .isComplete
                .not()
        }
    }

    private fun getShowFlagsRegistration(): Boolean {
        return runBlocking(Dispatchers.IO) {
            onboardingUseCases.getOnboardingState(OnboardingStep.FlagsAccountRegistration)
                .isComplete
                .not()
                .also {
                    Log.d("SplashScreenViewModel", "showFlagsRegistration: $it")
                }
        }
    }

    private fun getShowPackagesSelection(): Boolean {
        return runBlocking(Dispatchers.IO) {
            onboardingUseCases.getOnboardingState(OnboardingStep.PackageSelection)
                .isComplete
                .not()
        }
    }

    /**
     * The branches are tested top to bottom and stop at the first match, so later blocking calls
     * run only when earlier checks fail. Example: terms accepted but packages not selected gives
     * the package route plus "?showContinueButton=true".
     */
    fun navigateToNextScreen() {
        val route = when {
            getFlagsApiStatus() == FlagsConnectionState.VERSION_MISMATCH -> Screen.ApiVersionMismatch.route
            // The route is null when the use case returns no screen for the step.
            getShowTermsAndConditions() -> onboardingUseCases
                .getScreenForStepUseCase(OnboardingStep.TermsAcceptance)?.route
            getShowPackagesSelection() -> {
                val packageRoute = onboardingUseCases
                    .getScreenForStepUseCase(OnboardingStep.PackageSelection)?.route
                "$packageRoute?showContinueButton=true"
            }
            // The draft is read once for this test and again to build the messageDraft query
            // parameter.
            preferencesManager.noAccountMessageDraft.isNullOrEmpty().not() ->
                "${Screen.NewFlagsMessageScreen.route}?messageDraft=${preferencesManager.noAccountMessageDraft}"
            forwardingRoute.isNullOrEmpty().not() -> forwardingRoute
            else -> Screen.TimelineItemsScreen.route
        }

        // The chosen route, including a null one from the terms branch, is sent to the UI as a
        // single NavigateAway event.
        emit(
            UIEvent.NavigateAway(
                route = route
            )
        )
    }
}
