/*
 * Handles a submitted PIN. It stores the PIN in the view model, shows a confirmation snackbar and
 * clears keyboard focus. It then resumes the pairing step, if any, that the shared pending-PIN
 * state held back.
 */
package co.lorratix.app.shared.features.car_support.presentation

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.ViewModelEvent

internal class PinSubmitAction(
    private val viewModel: CarConnectionViewModel,
    private val context: Context,
    private val focusManager: FocusManager,
    private val setupPinBeforePairing: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setPin(it)
        viewModel.onEvent(
            ViewModelEvent.ShowSnackbar(
                context.getString(R.string.gui_car_connection_pin_has_been_set)
            )
        )
        // Forced, so focus is dropped even from a field that has captured it.
        focusManager.clearFocus(force = true)
        // A pending code continues with auto pairing; an empty one opens the pairing screen
        val pendingPin = setupPinBeforePairing.value
        if (!pendingPin.isNullOrBlank()) {
            // The state is reset before acting, so a pending request runs only once. Example:
            // "1234" starts auto pairing with 1234, "" opens the pairing screen, and null does
            // neither.
            setupPinBeforePairing.value = null
            viewModel.startAutoPair(pendingPin)
        } else if (pendingPin != null) {
            setupPinBeforePairing.value = null
            viewModel.onEvent(ViewModelEvent.NavigateAway(Screen.PairingScreen.route))
        }
    }

}
