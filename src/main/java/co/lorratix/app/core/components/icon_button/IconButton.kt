/*
 * Pairs two border colors: one for the inactive state, one for the active state.
 */
package co.lorratix.app.core.components.icon_button

import androidx.compose.ui.graphics.Color

class IconButton {
    class BorderColors(
        val inactive: Color,
        val active: Color
    )
}
