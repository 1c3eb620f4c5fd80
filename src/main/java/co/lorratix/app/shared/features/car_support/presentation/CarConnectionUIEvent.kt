/*
 * Groups the car-connection UI events: RequestPin and StartAutoPair, each carrying a code string.
 */
package co.lorratix.app.shared.features.car_support.presentation

import co.lorratix.app.shared.core.UIEvent

class CarConnectionUIEvent() : UIEvent() {
    class RequestPin(val code: String) : UIEvent()
    class StartAutoPair(val code: String) : UIEvent()
}
