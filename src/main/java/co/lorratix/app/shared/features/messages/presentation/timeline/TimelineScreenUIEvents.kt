/*
 * Defines timeline UI events; ParkItem carries the list position to park.
 */
package co.lorratix.app.shared.features.messages.presentation.timeline

import co.lorratix.app.shared.core.UIEvent

open class TimelineScreenUIEvents : UIEvent() {
    class ParkItem(val position: Int) : TimelineScreenUIEvents()
}
