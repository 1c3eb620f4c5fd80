/*
 * Holds process-wide mutable device state in one shared singleton object.
 */
package co.lorratix.app.core.device

import kotlinx.coroutines.flow.MutableStateFlow

object DeviceState {
    var isApplicationInForeground = false

    var displayScreenId = MutableStateFlow(-1)
}
