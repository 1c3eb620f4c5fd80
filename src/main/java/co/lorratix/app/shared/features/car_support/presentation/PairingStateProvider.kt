/*
 * Wraps a Compose State as a getter, so each call returns the current pairing state.
 */
package co.lorratix.app.shared.features.car_support.presentation

import androidx.compose.runtime.State

import co.lorratix.app.features.synchronization.pairing.states.PairingState

internal class PairingStateProvider(private val pairingState: State<PairingState>) :
    () -> PairingState {
    override fun invoke(): PairingState = pairingState.value

}
