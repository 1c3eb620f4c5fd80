/*
 * Disposal result that detaches the given destination-changed listener from the nav controller
 * when the DisposableEffect returning it is disposed.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class NavDestinationListenerRemover(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {

    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }

}
