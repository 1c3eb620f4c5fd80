package co.lorratix.app.shared.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.lorratix.app.core.CaptureState
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import javax.inject.Singleton

// AppStateManager instance is injected as a singleton
// It is used for keeping the app state outside of the ui widget lifecycle
@Singleton
class AppStateManager {
    /**
     * Backed by Compose state, so composables reading these fields recompose when they change.
     */
    var captureState by mutableStateOf(CaptureState.DISABLED)
    var carConnectionState by mutableStateOf(CarConnectionState.DISCONNECTED)
    /**
     * Starts at 0, not null, though null is allowed.
     */
    var carConnectionSince by mutableStateOf<Long?>(0)
    var currentUser by mutableStateOf<FlagsUser?>(null)
}
