/*
 * Two-value car connection state that the car support service writes to AppStateManager.
 */
package co.lorratix.app.shared.features.car_support.domain

enum class CarConnectionState {
    CONNECTED,
    DISCONNECTED;
}
