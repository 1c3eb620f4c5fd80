/*
 * Forwards a removed notification to the repository so it can clear its estimate, and unlike
 * processing it does not suspend.
 */
package co.lorratix.app.shared.features.navigation.domain.use_cases

import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository

class RemoveNavigationInformationUseCase(private val repository: NavigationRepository) {
    operator fun invoke(sbn: StatusBarNotification) {
        repository.removeNotification(sbn)
    }
}
