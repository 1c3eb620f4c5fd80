/*
 * Sends the route's argument bundle to the view model whenever it changes.
 */
package co.lorratix.app.shared.core.components

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import co.lorratix.app.shared.core.ViewModelEvent

@Composable
fun RouteParamsChangeWatcher(routeParams: MutableState<Bundle?>, onEvent: (ViewModelEvent) -> Unit) {
    // Keying on the bundle runs this on first composition and again after each new value.
    LaunchedEffect(key1 = routeParams.value) {
        onEvent(ViewModelEvent.RouteParamsChanged(routeParams.value))
    }
}
