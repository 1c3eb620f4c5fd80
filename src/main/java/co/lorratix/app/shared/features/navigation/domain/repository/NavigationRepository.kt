/*
 * Contract for a source of arrival estimates fed by status bar notifications, exposing a read-only
 * state flow plus the accepted provider packages.
 */
package co.lorratix.app.shared.features.navigation.domain.repository

import android.service.notification.StatusBarNotification

import co.lorratix.app.core.util.ETATime

import kotlinx.coroutines.flow.StateFlow

interface NavigationRepository {
    fun getETA(): StateFlow<ETATime?>
    suspend fun processNotification(sbn: StatusBarNotification)
    fun removeNotification(sbn: StatusBarNotification)
    fun getProviderPackageNames(): List<String>
}
