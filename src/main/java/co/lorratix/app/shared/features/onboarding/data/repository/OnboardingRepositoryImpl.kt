/*
 * Works out how far the user has got through onboarding and where each unfinished step leads.
 * getOnboardingState re-reads terms, preferences, permissions and the package count on every call,
 * publishes the list to a state flow and returns it. The single-step lookup and flow observers
 * both rely on that recompute. triggerOnboardingProcess either returns an in-app screen through
 * getScreenForStep or opens a system settings page and returns null, so callers must handle both
 * outcomes.
 */
package co.lorratix.app.shared.features.onboarding.data.repository

import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingState
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class OnboardingRepositoryImpl(
    private val preferencesManager: PreferencesManager,
    private val handsetPermissionManager: HandsetPermissionManager,
    private val packageUseCases: PackageUseCases,
    private val termsAndConditionsUseCases: TermsAndConditionsUseCases
): OnboardingRepository {

    /**
     * Starts empty and changes only when getOnboardingState runs, so collectors see an empty list
     * until some caller requests the state.
     */
    private val stateFlow: MutableStateFlow<List<OnboardingState>> = MutableStateFlow(emptyList())

    override suspend fun getOnboardingState(): List<OnboardingState> {
        // Eight steps, always in this order. Registration counts as done with a non-empty
        // identifier or a recorded skip, so both null and "" leave it open. Package selection
        // needs at least one package, and battery optimization is done when the app is not subject
        // to it.
        val onboardingStateList = listOf(
            OnboardingState(
                step = OnboardingStep.TermsAcceptance,
                isComplete = termsAndConditionsUseCases.hasAgreedTermsAndConditions()
            ),
            OnboardingState(
                step = OnboardingStep.FlagsAccountRegistration,
                isComplete = !preferencesManager.flagsIdentifier.isNullOrEmpty()
                        || preferencesManager.flagsRegistrationSkipped
            ),
            OnboardingState(
                step = OnboardingStep.NotificationPostPermission,
                isComplete = handsetPermissionManager.hasNotificationPostPermission()
            ),
            OnboardingState(
                step = OnboardingStep.NotificationAccessPermission,
                isComplete = handsetPermissionManager.hasNotificationAccessPermission()
            ),
            OnboardingState(
                step = OnboardingStep.BatteryOptimization,
                isComplete = !handsetPermissionManager.isSubjectToBatteryOptimization()
            ),
            OnboardingState(
                step = OnboardingStep.PackageSelection,
                isComplete = packageUseCases.countPackages() > 0
            ),
            OnboardingState(
                step = OnboardingStep.ContactAccessPermissions,
                isComplete = handsetPermissionManager.hasContactsReadPermission()
            ),
            OnboardingState(
                step = OnboardingStep.LocationAccessPermission,
                isComplete = handsetPermissionManager.hasLocationPermission()
            )
        )

        // Emitting before returning keeps flow collectors in step with direct callers, and a state
        // flow does not re-deliver a list equal to the previous one.
        stateFlow.emit(onboardingStateList)

        return onboardingStateList
    }

    override fun getOnboardingStateFlow(): Flow<List<OnboardingState>> {
        // Reflects only the last getOnboardingState call and is not refreshed when a permission
        // changes between calls.
        return stateFlow
    }

    override suspend fun getOnboardingState(step: OnboardingStep): OnboardingState {
        // Rebuilds and emits the whole list just to pick one step, so it also refreshes flow
        // observers. The throw happens only for a step missing from the eight listed.
        return getOnboardingState().find { it.step == step }
            ?: throw IllegalArgumentException("Onboarding step not found: $step")
    }

    override fun triggerOnboardingProcess(step: OnboardingStep): Screen? {
        // Screen-backed steps return a route for the caller to navigate to. Permission steps
        // request a settings page and return null, and the else branch returns null for any step
        // not named here.
        return when (step) {
            OnboardingStep.TermsAcceptance,
            OnboardingStep.FlagsAccountRegistration,
            OnboardingStep.PackageSelection -> {
                getScreenForStep(step)
            }
            OnboardingStep.NotificationAccessPermission -> {
                handsetPermissionManager.openNotificationListenerSettings()
                null
            }
            OnboardingStep.NotificationPostPermission -> {
                handsetPermissionManager.openNotificationPostSettings()
                null
            }
            OnboardingStep.BatteryOptimization -> {
                // Logic to open battery optimization settings
                handsetPermissionManager.openPowerManagementSettings()
                null
            }
            // Contacts and location both use the same openApplicationInfo call rather than
            // separate settings pages.
            OnboardingStep.ContactAccessPermissions -> {
                handsetPermissionManager.openApplicationInfo()
                null
            }
            OnboardingStep.LocationAccessPermission -> {
                handsetPermissionManager.openApplicationInfo()
                null
            }
            else -> null
        }
    }

    /**
     * Only the three screen-backed steps map to a route, for example TermsAcceptance leads to
     * BenefitsExplainerScreen. Any other step throws, which is why triggerOnboardingProcess calls
     * this only for those three.
     */
    override fun getScreenForStep(step: OnboardingStep): Screen = when (step) {
        OnboardingStep.TermsAcceptance -> Screen.BenefitsExplainerScreen
        OnboardingStep.FlagsAccountRegistration -> Screen.FlagsRegistrationScreen
        OnboardingStep.PackageSelection -> Screen.PackagesScreen
        else -> throw IllegalArgumentException("No route found for onboarding step: $step")
    }
}
