/*
 * Lifecycle contract for a handler running work inside parentScope until destroyed.
 */
package co.lorratix.app.features.synchronization.monitor.domain.manager

import kotlinx.coroutines.CoroutineScope

interface IMonitorHandler {
    val parentScope: CoroutineScope
    fun launch()
    fun destroy()
}
