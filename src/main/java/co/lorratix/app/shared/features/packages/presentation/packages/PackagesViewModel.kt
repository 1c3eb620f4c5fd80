package co.lorratix.app.shared.features.packages.presentation.packages

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.core.ContactSyncManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.onboarding.domain.model.OnboardingStep
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * ViewModel that manages the Packages screen UI logic and events.
 */
class PackagesViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val packageUseCases: PackageUseCases,
    private val onboardingUseCases: OnboardingUseCases,
    internal val contactSyncManager: ContactSyncManager
) : EventedViewModel<PackagesEvent, UIEvent>(application, savedStateHandle) {

    /**
     * One time events for the UI
     */
    sealed class PackageUIEvent : UIEvent() {
        data class TriggerPermissionRequest(val packageListItem: PackageListItem) : PackageUIEvent()        
    }

    /**
     * Holds at most one event awaiting permissions. Each prompt overwrites it, and it is replayed
     * on the next LifecycleResumed, so only the most recent blocked request survives.
     */
    var queuedEvent: ViewModelEvent? = null

    /**
     * List of available packages
     */
    val availablePackages = mutableStateListOf<PackageListItem>()

    /**
     * Callback to be called when all permissions are granted
     */
    var afterPermissionsGranted: () -> Unit = {}

    /**
     * Current state of the UI. Uses [neverEqualPolicy] to ensure state is always updated.
     */
    private var uiStateHolder = mutableStateOf(
        PackagesUiState(
            hasGrantedPermissions = isNotificationAccessGranted() && isNotificationPostGranted() &&
                    isContactPermissionGranted() && isLocationPermissionGranted() && isBatteryOptimisationDisablePermissionGranted(),
        ),
        neverEqualPolicy()
    )
    /**
     * Every assignment notifies observers because of neverEqualPolicy, even when the new copy
     * equals the old one.
     */
    var uiState: PackagesUiState
        get() = uiStateHolder.value
        set(state) {
            uiStateHolder.value = state
        }

    /**
     * This block must stay below uiStateHolder and availablePackages. Kotlin runs initializers in
     * declaration order, and loadPackages reads and writes both.
     */
    init {
        loadPackages()
    }

    /**
     * Checks if notification access permission is granted.
     * @return true if notification access is granted
     */
    private fun isNotificationAccessGranted(): Boolean = runBlocking {
        // runBlocking suspends nothing. It blocks whichever thread calls this, including init and
        // onEvent, until the onboarding state is read.
        onboardingUseCases.getOnboardingState.invoke(OnboardingStep.NotificationAccessPermission).isComplete
    }

    /**
     * Checks if location permission is granted.
     * @return true if location access is granted
     */
    private fun isLocationPermissionGranted(): Boolean = runBlocking {
        onboardingUseCases.getOnboardingState.invoke(OnboardingStep.LocationAccessPermission).isComplete
    }

    /**
     * Checks if battery optimisation disable permission is granted.
     * @return true if the permissions are granted
     */
    private fun isBatteryOptimisationDisablePermissionGranted(): Boolean = runBlocking {
        onboardingUseCases.getOnboardingState.invoke(OnboardingStep.BatteryOptimization).isComplete
    }

    /**
     * Checks if contact permission is granted.
     * @return true if the permissions are granted
     */
    private fun isContactPermissionGranted(): Boolean = runBlocking {
        onboardingUseCases.getOnboardingState.invoke(OnboardingStep.ContactAccessPermissions).isComplete
    }

    /**
     * Checks if the notifications post permission is granted.
     * @return true if the permissions are granted
     */
    private fun isNotificationPostGranted(): Boolean = runBlocking {
        onboardingUseCases.getOnboardingState.invoke(OnboardingStep.NotificationPostPermission).isComplete
    }

    /**
     * Checks if the package selection process has been completed
     * @return true if the package selection is complete
     */
    private fun isPackageSelectionComplete(): Boolean = runBlocking {
        onboardingUseCases.getOnboardingState.invoke(OnboardingStep.PackageSelection).isComplete
    }

    /**
     * Returns the show continue button indicator to determine when it should be visible or not
     */
    val showContinueButton: Boolean
        get() = savedStateHandle?.get<Boolean>("showContinueButton") ?: false

    /**
     * Handles package-related UI events
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is PackagesEvent.EnablePackage -> {
                viewModelScope.launch {
                    // The first missing permission in this order is the one prompted. After it is
                    // granted, the resume replays the event, which then stops at the next missing
                    // permission, so the user walks the chain one prompt per resume.
                    if (!isNotificationPostGranted()) {
                        showNotificationPostPrompt(event)
                    } else if (!isNotificationAccessGranted()) {
                        showNotificationAccessPrompt(event)
                    } else if (!isContactPermissionGranted()) {
                        showContactsPermissionsPrompt(event)
                    } else if (!isLocationPermissionGranted()) {
                        showLocationPermissionsPrompt(event)
                    } else if (!isBatteryOptimisationDisablePermissionGranted()) {
                        showBatteryOptimisationPermissionsPrompt(event)
                    } else {
                        // Enabling happens only once all five steps report complete.
                        packageUseCases.enablePackage(packageListItem = event.packageListItem)
                        loadPackages()
                    }
                }
            }
            is PackagesEvent.DisablePackage -> {
                viewModelScope.launch {
                    packageUseCases.disablePackage(packageListItem = event.packageListItem)
                    loadPackages()
                }
            }
            is PackagesEvent.EnableRestrictedPackage -> {
                // Restricted packages skip the permission chain and the queue. The UI receives the
                // item and drives its own permission request.
                emit(
                    PackageUIEvent.TriggerPermissionRequest(
                        packageListItem = event.packageListItem
                    )
                )
            }
            is PackagesEvent.PermissionsResultReceived -> {
                emit(
                    UIEvent.PermissionWasRequested
                )
            }
            is PackagesEvent.ContinueButtonClicked -> {
                emit(
                    UIEvent.NavigateBack
                )
            }
            is PackagesEvent.EnableAllPackages -> {
                viewModelScope.launch {
                    if (!isNotificationPostGranted()) {
                        showNotificationPostPrompt(event)
                    } else if (!isNotificationAccessGranted()) {
                        showNotificationAccessPrompt(event)
                    } else if (!isContactPermissionGranted()) {
                        showContactsPermissionsPrompt(event)
                    } else if (!isLocationPermissionGranted()) {
                        showLocationPermissionsPrompt(event)
                    } else if (!isBatteryOptimisationDisablePermissionGranted()) {
                        showBatteryOptimisationPermissionsPrompt(event)
                    } else {
                        // Only the enable-all path schedules a contact sync. A single
                        // EnablePackage does not.
                        packageUseCases.enableAllPackages(packageList = event.packageList)
                        loadPackages()
                        // Schedule a contact sync now that the packages are selected
                        contactSyncManager.scheduleSync()
                    }
                }
            }
            is PackagesEvent.DisableAllPackages -> {
                viewModelScope.launch {
                    packageUseCases.disableAllPackages()
                    loadPackages()
                }
            }
            is PackagesEvent.TriggerNotificationAccessRequest -> {
                // The tracking event is emitted before the step is triggered, so the action is
                // recorded whatever the trigger does.
                emit(
                    UIEvent.TrackUserAction(
                        name = "onboard_notification_access_triggered"
                    )
                )
                onboardingUseCases.triggerOnboardingStepUseCase(OnboardingStep.NotificationAccessPermission)
            }
            is PackagesEvent.TriggerBatteryOptimisationRequest -> {
                emit(
                    UIEvent.TrackUserAction(
                        name = "onboard_battery_optimisation_triggered"
                    )
                )
                onboardingUseCases.triggerOnboardingStepUseCase(OnboardingStep.BatteryOptimization)
            }
            is PackagesEvent.TriggerNotificationPostRequest -> {
                emit(
                    UIEvent.TrackUserAction(
                        name = "onboard_notification_post_triggered"
                    )
                )
                onboardingUseCases.triggerOnboardingStepUseCase(OnboardingStep.NotificationPostPermission)
            }
            is PackagesEvent.RequestContactPermissions -> {
                emit(
                    UIEvent.TrackUserAction(
                        name = "onboard_request_contacts_permission_triggered"
                    )
                )
                onboardingUseCases.triggerOnboardingStepUseCase(OnboardingStep.ContactAccessPermissions)
            }
            is PackagesEvent.RequestLocationPermissions -> {
                onboardingUseCases.triggerOnboardingStepUseCase(OnboardingStep.LocationAccessPermission)
            }

            is PackagesEvent.DismissNotificationAccessRequest -> {
                // Clears every prompt flag, not only the notification ones, so any open prompt
                // closes. queuedEvent is left set, so the blocked event still replays on the next
                // resume.
                uiState = uiState.copy(
                    showNotificationPermissionsPrompt = false,
                    showNotificationPostPromptPrompt = false,
                    showContactsAccessPermissionsPrompt = false,
                    showLocationPermissionsPrompt = false,
                    showBatteryManagementPermissionsPrompt = false,
                )
            }
            is PackagesEvent.DismissBatteryOptimisationRequest -> {
                // Same reset as DismissNotificationAccessRequest. queuedEvent is also kept here.
                uiState = uiState.copy(
                    showNotificationPermissionsPrompt = false,
                    showNotificationPostPromptPrompt = false,
                    showContactsAccessPermissionsPrompt = false,
                    showLocationPermissionsPrompt = false,
                    showBatteryManagementPermissionsPrompt = false,
                )
            }
            is PackagesEvent.DataSecurityButtonClicked -> {
                emit(
                    UIEvent.NavigateAway(Screen.PersonalDataConnectedAppsScreen.route)
                )
            }
            is ViewModelEvent.LifecycleResumed -> {
                // Reset the prompts if notification access or posting has been granted
                if (isNotificationAccessGranted() || isNotificationPostGranted()) {
                    // The battery prompt flag is not reset here, so that prompt stays open across
                    // resumes until dismissed.
                    uiState = uiState.copy(
                        showNotificationPermissionsPrompt = false,
                        showNotificationPostPromptPrompt = false,
                        showContactsAccessPermissionsPrompt = false,
                        showLocationPermissionsPrompt = false,
                    )
                }
                // Cleared before re-dispatch. If the replayed event hits another missing
                // permission and queues itself again, that new value is not wiped, and an event is
                // never replayed twice from one resume.
                queuedEvent?.let {
                    queuedEvent = null
                    onEvent(it)
                }

            }
            else -> {
                // Any event not handled above falls through to the base class.
                super.onEvent(event)
            }
        }
    }

    /**
     * Reloads from the use case each time, so the list mirrors getPackages rather than patching
     * individual items.
     */
    private fun loadPackages() {
        with(availablePackages) {
            clear()
            addAll(packageUseCases.getPackages())
        }
        // The continue button tracks the PackageSelection onboarding step and is recomputed after
        // every list change.
        uiState = uiState.copy(showContinueButton = isPackageSelectionComplete())
    }

    /**
     * Shows the notification access prompt and queues an event to run once permissions are granted
     * @param [event] - the event to be executed after permissions are granted
     */
    private fun showNotificationAccessPrompt(event: ViewModelEvent) {
        // The event is queued before the prompt shows, so that resuming after the grant replays
        // the same request.
        queuedEvent = event
        emit(
            UIEvent.TrackUserAction(
                name = "onboard_notification_access_prompted"
            )
        )
        uiState = uiState.copy(
            showNotificationPermissionsPrompt = true,
        )
    }

    /**
     * Shows the notification post prompt and queues an event to run once permissions are granted
     * @param [event] - the event to be executed after permissions are granted
     */
    private fun showNotificationPostPrompt(event: ViewModelEvent) {
        // Same pattern as the other prompts: queue, track, then raise the flag that shows the
        // prompt.
        queuedEvent = event
        emit(
            UIEvent.TrackUserAction(
                name = "onboard_notification_post_prompted"
            )
        )
        uiState = uiState.copy(
            showNotificationPostPromptPrompt = true,
        )
    }

    /**
     * Shows the contacts access prompt and queues an event to run once permissions are granted
     * @param [event] - the event to be executed after permissions are granted
     */
    private fun showContactsPermissionsPrompt(event: ViewModelEvent) {
        queuedEvent = event
        emit(
            UIEvent.TrackUserAction(
                name = "onboard_contacts_access_prompted"
            )
        )
        uiState = uiState.copy(
            showContactsAccessPermissionsPrompt = true,
        )
    }

    /**
     * Shows the location access prompt and queues an event to run once permissions are granted
     * @param [event] - the event to be executed after permissions are granted
     */
    private fun showLocationPermissionsPrompt(event: ViewModelEvent) {
        queuedEvent = event
        emit(
            UIEvent.TrackUserAction(
                name = "onboard_location_access_prompted"
            )
        )
        uiState = uiState.copy(
            showLocationPermissionsPrompt = true,
        )
    }

    /**
     * Shows the battery optimisation prompt and queues an event to run once permissions are granted
     * @param [event] - the event to be executed after permissions are granted
     */
    private fun showBatteryOptimisationPermissionsPrompt(event: ViewModelEvent) {
        queuedEvent = event
        emit(
            UIEvent.TrackUserAction(
                name = "onboard_battery_optimisation_prompted"
            )
        )
        uiState = uiState.copy(
            showBatteryManagementPermissionsPrompt = true,
        )
    }
}
