/*
 * Suspending pass-through that forwards a notification to the repository for estimate extraction,
 * with no package check of its own.
 */
package co.lorratix.app.shared.features.navigation.domain.use_cases

import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository

class ProcessNavigationInformationUseCase(
    private val repository: NavigationRepository
) {
    suspend operator fun invoke(sbn: StatusBarNotification) {
        repository.processNotification(sbn)
    }
}
