/*
 * Describes one zone by padding, size and offset, all zero by default; the builder derives new
 * zones from it with copy.
 */
package co.lorratix.app.core.components.app_frame.components.bottom_bar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

data class SafeZone(
    val padding: PaddingValues = PaddingValues(),
    val width: Dp = 0.dp,
    val height: Dp = 0.dp,
    val offset: DpOffset = DpOffset(0.dp, 0.dp),
)
