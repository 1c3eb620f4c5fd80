package co.lorratix.app.shared.features.car_support.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel responsible for managing car connections and pairings
 */
class CarConnectionViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val appStateManager: AppStateManager,
    private val secureDevicePreferences: SecureDevicePreferences,
    val preferencesManager: PreferencesManager
) : EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle) {

    /**
     * Lazy, so getApplication() is first called on use rather than during construction.
     */
    val analyticsHandler by lazy {
        AnalyticsHandler.getInstance(getApplication())
    }

    /**
     * Map of car codes to readable car names.
     */
    val mapCarCodeToCarName =
        mapOf(
            "AU AU416" to "Audi eQ6",
            "AU AU512" to "Audi e-A6",
            "AU AU513" to "Audi e-A6",
            "AU AU401" to "Audi A5",
            "AU AU402" to "Audi A5",
            "AU AU403" to "Audi A5",
            "AU PO416" to "Porsche eMacan"
        )

    /**
     * State flow that tracks whether a PIN has been set
     */
    private val _pinIsSet =
        MutableStateFlow(secureDevicePreferences.handsetAuthCode != null)
    /**
     * Seeded once from handsetAuthCode at construction. After that only setPin changes it, so
     * changes to the stored code made elsewhere are not reflected.
     */
    val pinIsSet = _pinIsSet.asStateFlow()

    /**
     * State flow that tracks whether the user is currently setting a PIN
     */
    private val _isSettingPin = MutableStateFlow(false)
    val isSettingPin = _isSettingPin.asStateFlow()

    /**
     * Flow of the stored device sessions
     */
    val deviceList = secureDevicePreferences.sessionsFlow

    /**
     * Auto-pairing code from the saved state, if available
     */
    private val autoPairCode = savedStateHandle.get<String>("code")

    /**
     * Runs on every construction, so opening this screen suppresses the prompt whether or not a
     * car is ever paired.
     */
    init {
        // Keep the car pairing prompt from showing again
        preferencesManager.showCarPairingPrompt = Long.MAX_VALUE
    }

    /**
     * Current car connection state from the app state manager
     */
    val carConnectionState: CarConnectionState
        get() = appStateManager.carConnectionState

    /**
     * The currently connected device, if any
     */
    val connectedDevice: SessionInformation?
        get() = secureDevicePreferences.activeSessionInformation

    /**
     * Should be called once when the screen is ready.
     * If an auto-pairing code is present, will trigger appropriate UI events
     */
    fun onReady() {
        // Handle auto-pairing if a code is present
        if (autoPairCode != null) {
            // The flag is read at call time, so a PIN stored through setPin before this call leads
            // to StartAutoPair. Nothing stops a second call from emitting the event again.
            if (!_pinIsSet.value) {
                // If no PIN is set, ask for one
                emit(CarConnectionUIEvent.RequestPin(autoPairCode))
            } else {
                // If PIN is already set, start pairing immediately
                emit(CarConnectionUIEvent.StartAutoPair(autoPairCode))
            }
        }
    }

    /**
     * Starts the PIN setup process
     */
    fun startPinSetup() {
        _isSettingPin.value = true
    }

    /**
     * Cancels the PIN setup process
     */
    fun dismissPinSetup() {
        _isSettingPin.value = false
    }

    /**
     * Sets the authentication PIN
     * @param pin The PIN to be set
     */
    fun setPin(pin: String) {
        // Closes the setup UI even though storing happens afterwards.
        dismissPinSetup()
        // An empty string is stored as given and still counts as set, since only null means no
        // PIN.
        secureDevicePreferences.handsetAuthCode = pin
        // Set after the code is stored, so a collector that sees true can already read
        // handsetAuthCode.
        _pinIsSet.value = true
        analyticsHandler.trackUserAction("pin_set")
    }

    /**
     * Triggers the car pairing process
     * @param setupPin The PIN used for initial setup
     */
    fun startAutoPair(setupPin: String) {
        emit(CarConnectionUIEvent.StartAutoPair(setupPin))
        analyticsHandler.trackUserAction("car_connection_triggered")
    }
}
