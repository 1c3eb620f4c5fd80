/*
 * Callback that asks the view model to navigate to the paired device screen, adding the display
 * name and the session id from the pair's second element as query parameters.
 */
package co.lorratix.app.shared.features.car_support.presentation

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.shared.core.ViewModelEvent

internal class NavigateToPairedDevice(private val viewModel: CarConnectionViewModel, private val displayName: String,private val  device: Pair<String, SessionInformation>) :
    () -> Unit {
    override fun invoke() {
        // Example: name Car and session id 7 give the screen route followed by
        // ?title=Car&sessionId=7.
        viewModel.onEvent(
            ViewModelEvent.NavigateAway(
                Screen.PairedDeviceScreen.route + "?title=" + displayName + "&sessionId=${device.second.sessionId}"
            )
        )
    }

}
