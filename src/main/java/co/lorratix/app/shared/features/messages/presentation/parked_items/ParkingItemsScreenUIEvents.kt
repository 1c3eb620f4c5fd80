/*
 * Screen UI events for parked items; UnparkItem carries the list position to unpark.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items

import co.lorratix.app.shared.core.UIEvent

open class ParkingItemsScreenUIEvents : UIEvent() {
    class UnparkItem(val position: Int) : ParkingItemsScreenUIEvents()
}
