/*
 * Defines the closed set of events that the packages screen sends to its view model, as subclasses
 * of ViewModelEvent.
 */
package co.lorratix.app.shared.features.packages.presentation.packages

import co.lorratix.app.features.packages.domain.model.PackageListItem
import co.lorratix.app.shared.core.ViewModelEvent

/**
 * Because the class is sealed, a when over PackagesEvent can be exhaustive without an else branch.
 */
sealed class PackagesEvent : ViewModelEvent() {

    /**
     * Events that change a single package carry the PackageListItem they act on.
     */
    data class EnablePackage(val packageListItem: PackageListItem) : PackagesEvent()
    data class EnableRestrictedPackage(val packageListItem: PackageListItem) : PackagesEvent()
    data class DisablePackage(val packageListItem: PackageListItem) : PackagesEvent()
    /**
     * Enabling all packages carries the list to enable, but disabling all has no payload.
     */
    data class EnableAllPackages(val packageList: List<PackageListItem>) : PackagesEvent()
    object DisableAllPackages : PackagesEvent()

    object DataSecurityButtonClicked : PackagesEvent()

    object ContinueButtonClicked : PackagesEvent()

    object RequestLocationPermissions : PackagesEvent()
    object RequestContactPermissions : PackagesEvent()

    /**
     * The Trigger and Dismiss objects come in matching pairs for notification posting,
     * notification access and battery optimisation.
     */
    object TriggerNotificationPostRequest : PackagesEvent()
    object TriggerNotificationAccessRequest : PackagesEvent()
    object TriggerBatteryOptimisationRequest : PackagesEvent()

    object DismissNotificationPostRequest : PackagesEvent()
    object DismissNotificationAccessRequest : PackagesEvent()
    object DismissBatteryOptimisationRequest : PackagesEvent()

    /**
     * This event carries no result data, only the signal itself.
     */
    object PermissionsResultReceived : PackagesEvent()
}
