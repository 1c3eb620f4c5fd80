/*
 * Holds the events ParkingItemsViewModel handles; UnparkItem carries the list position to unpark.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items

import co.lorratix.app.shared.core.ViewModelEvent

/**
 * Events handled by [ParkingItemsViewModel].
 */
open class ParkingItemsViewModelEvents : ViewModelEvent() {

    class UnparkItem(val position: Int): ParkingItemsViewModelEvents()
}
