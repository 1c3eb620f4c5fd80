/*
 * A handler exposing a parent coroutine scope that can be launched and destroyed.
 */
package co.lorratix.app.features.synchronization.session.manager

import kotlinx.coroutines.CoroutineScope

interface ISessionHandler {
    val parentScope: CoroutineScope
    fun launch()
    fun destroy()
}
