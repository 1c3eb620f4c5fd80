package co.lorratix.app.shared.features.packages.presentation.packages

/**
 * State of the Packages screen: which permission prompt is open and whether the continue button
 * shows.
 */
data class PackagesUiState(
    val hasGrantedPermissions: Boolean = false,
    val showContinueButton: Boolean = false,
    val showNotificationPermissionsPrompt: Boolean = false,
    val showNotificationPostPromptPrompt: Boolean = false,
    val showContactsAccessPermissionsPrompt: Boolean = false,
    val showLocationPermissionsPrompt: Boolean = false,
    val showBatteryManagementPermissionsPrompt: Boolean = false,
)
