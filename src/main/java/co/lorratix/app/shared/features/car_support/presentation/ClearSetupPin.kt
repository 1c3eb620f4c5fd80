/*
 * Callback that sets the shared pending-PIN state to null, so a later PIN submit starts no pairing
 * step.
 */
package co.lorratix.app.shared.features.car_support.presentation

import androidx.compose.runtime.MutableState

internal class ClearSetupPin(private val setupPinBeforePairing: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        setupPinBeforePairing.value = null
    }

}
