/*
 * Keeps the latest arrival estimate read from navigation notifications in a state flow.
 * Notifications from the listed package are parsed and overwrite the value, and removing one
 * resets the value to null. Observers read the value through getETA, and callers can filter
 * notifications first with getProviderPackageNames.
 */
package co.lorratix.app.shared.features.navigation.data.repository

import android.service.notification.StatusBarNotification

import co.lorratix.app.core.util.ETATime
import co.lorratix.app.shared.features.navigation.data.notification_mappers.GoogleMapsEtaMapper
import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationRepositoryImpl: NavigationRepository {

    private val packageNames = listOf("com.google.android.apps.maps")

    private val _etaFlow = MutableStateFlow<ETATime?>(null)

    override fun getETA(): StateFlow<ETATime?> =
        _etaFlow.asStateFlow()

    override suspend fun processNotification(sbn: StatusBarNotification) {
        if (sbn.packageName !in packageNames) return

        // A fresh mapper is built on each call, and its result replaces the previous estimate
        // outright, so the most recently processed notification sets the value.
        val etaTime = GoogleMapsEtaMapper().extractEta(sbn)
        _etaFlow.value = etaTime
    }

    override fun removeNotification(sbn: StatusBarNotification) {
        if (sbn.packageName !in packageNames) return

        // TODO: We could lose data here, we should have the notification keys to match it.
        _etaFlow.value = null
    }

    override fun getProviderPackageNames(): List<String> = packageNames

}
