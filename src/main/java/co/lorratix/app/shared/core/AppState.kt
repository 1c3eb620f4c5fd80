/*
 * Keeps the UI-wide handles (scaffold, navigation, current screen, route parameters, window info,
 * analytics and voice dialog runner) in one object and publishes the latest instance through a
 * process-wide companion slot. Snackbars are shown on the held coroutine scope. The slot must be
 * assigned before current is read, or the getter throws.
 */
package co.lorratix.app.shared.core

import android.os.Bundle
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import co.lorratix.app.core.WindowInfo
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.core.voice.DialogRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppState(val scaffoldState: ScaffoldState,
               val snackbarScope: CoroutineScope,
               @Deprecated("Usage of global navController is an anti pattern.")
               val navController: NavHostController,
               var screen: Screen,
               val routeParams: MutableState<Bundle?>,
               val windowInfo: WindowInfo,
               val analytics: AnalyticsHandler,
               val dialogRunner: DialogRunner) {
    fun showSnackbar(message: String, duration: SnackbarDuration = SnackbarDuration.Short) {
        snackbarScope.launch {
            // A short snackbar still on screen gives way to the new one
            scaffoldState.snackbarHostState.currentSnackbarData?.run {
                // Long or indefinite snackbars are left up, so the new message waits behind them.
                if (this.duration == SnackbarDuration.Short) { dismiss() }
            }

            // showSnackbar suspends until the snackbar is dismissed, so it runs inside launch and
            // the caller never blocks.
            scaffoldState.snackbarHostState.showSnackbar(message, duration = duration)
        }
    }

    companion object {
        /**
         * The setter replaces any earlier instance without a check, so the last assignment wins.
         */
        var current: AppState
            get() = _current ?: throw NullPointerException("Remember the AppState with all parameters prior accessing it via the singleton class")
            set(value) { _current = value }

        private var _current: AppState? = null
    }
}
