/*
 * Lets the UI start a car connection as a no-argument callback. It logs an analytics action, then
 * opens the pairing screen if a PIN exists, or sets the shared pending-PIN state to an empty
 * string so PinSubmitAction continues after a PIN is set.
 */
package co.lorratix.app.shared.features.car_support.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler

internal class CarConnectTrigger(private val analyticsHandler: AnalyticsHandler, private val viewModel: CarConnectionViewModel, private val pinIsSet: State<Boolean>, private val setupPinBeforePairing: MutableState<String?>) :
    () -> Unit {
    override fun invoke() {
        analyticsHandler.trackUserAction("car_connection_triggered")
        // Read when invoked, so the current PIN status picks the branch.
        if (pinIsSet.value)
        viewModel.onEvent(ViewModelEvent.NavigateAway(Screen.PairingScreen.route))
        // An empty pending value asks for a PIN first, then opens the pairing screen
        else setupPinBeforePairing.value = ""
    }
}
