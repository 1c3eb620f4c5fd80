package co.lorratix.app.shared.features.messages.presentation.timeline

import co.lorratix.app.shared.core.ViewModelEvent

/**
 * Open so that further timeline events can subclass it and fall through to the parent handler.
 */
open class TimelineViewModelEvents : ViewModelEvent() {
    /**
     * Defines the event when a [MessageItem] should be
     * parked
     *
     * @param position the index of the [MessageItem] to be parked
     */
    class ParkItem(val position: Int) : TimelineViewModelEvents()
}
