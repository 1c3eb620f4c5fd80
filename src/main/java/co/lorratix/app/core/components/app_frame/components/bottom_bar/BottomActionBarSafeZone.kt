/*
 * Holds the bottom action bar's layout zones. They are filled in through a Builder, whose setters
 * write into one shared instance and whose build step derives the full height and the inset zone
 * from the others. Setters may come in any order, since all derivation waits for build.
 */
package co.lorratix.app.core.components.app_frame.components.bottom_bar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

class BottomActionBarSafeZone {

    /**
     * Its width becomes the inset's end padding, and its height becomes the full zone's height.
     */
    var floatingActionsColumn: SafeZone = SafeZone()
        private set

    var newFlagsButton: SafeZone = SafeZone()
        private set

    /**
     * No Builder setter exists for this zone, so build always derives it.
     */
    var inset: SafeZone = SafeZone()
        private set

    var full: SafeZone = SafeZone()
        private set

    class Builder internal constructor() {

        private val instance = BottomActionBarSafeZone()

        fun setFloatingActionsColumn(safeZone: SafeZone) = apply {
            instance.floatingActionsColumn = safeZone
        }

        fun setNewFlagsButton(safeZone: SafeZone) = apply {
            instance.newFlagsButton = safeZone
        }

        fun setFull(safeZone: SafeZone) = apply {
            instance.full = safeZone
        }

        // The full zone takes the floating column's height; the inset is what remains above the new-flags button.
        fun build(): BottomActionBarSafeZone = instance.apply {
            // Only the height is replaced; the padding, width and offset given to setFull are
            // kept.
            full = full.copy(height = floatingActionsColumn.height)

            inset = inset.copy(
                padding = PaddingValues(end = floatingActionsColumn.width),
                height = full.height - newFlagsButton.height,
                offset = DpOffset(
                    x = 0.dp,
                    y = full.height + full.offset.y - newFlagsButton.height,
                )
            )
        }
    }
}
