/*
 * Reports whether a notification comes from a provider package, matching its package name exactly
 * against the repository's list.
 */
package co.lorratix.app.shared.features.navigation.domain.use_cases

import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository

class IsNavigationInformationUseCase(
    private val repository: NavigationRepository
) {
    operator fun invoke(sbn: StatusBarNotification): Boolean {
        return sbn.packageName in repository.getProviderPackageNames()
    }
}
