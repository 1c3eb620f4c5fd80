/*
 * Keeps a progress timer in step with pairing. While pairing is in progress, the timer is
 * cancelled and started again. Otherwise it is only cancelled.
 */
package co.lorratix.app.shared.features.car_support.presentation

import co.lorratix.app.core.util.Timer
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.pairing.states.isPairingInProgress

internal fun restartProgressTimer(state: PairingState, timer: Timer) {
    if (state.isPairingInProgress()) {
        timer.cancel()
        timer.start()
    } else {
        timer.cancel()
    }
}
