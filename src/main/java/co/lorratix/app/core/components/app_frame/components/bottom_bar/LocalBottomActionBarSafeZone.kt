/*
 * Supplies default bottom-bar zone sizes and exposes them through a composition local, which falls
 * back to these defaults when no provider sits above.
 */
package co.lorratix.app.core.components.app_frame.components.bottom_bar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * With these values, build gives a full height of 86dp and an inset height of 86 − 35 = 51dp. The
 * inset y offset is 86 + 16 − 35 = 67dp, and its end padding is 40dp.
 */
val bottomActionBarSafeZoneDefault = BottomActionBarSafeZone.Builder()
    .setNewFlagsButton(
        SafeZone(
            width = 72.dp,
            height = 35.dp,
            offset = DpOffset(
                x = 0.dp, y = 16.dp
            ),
        )
    )
    .setFloatingActionsColumn(
        SafeZone(
            padding = PaddingValues(6.dp),
            width = 40.dp,
            height = 86.dp,
            offset = DpOffset(
                x = 0.dp, y = 16.dp
            ),
        )
    )
    .setFull(
        SafeZone(
            offset = DpOffset(
                x = 0.dp, y = 16.dp
            )
        )
    )
    .build()

val LocalBottomActionBarSafeZone: ProvidableCompositionLocal<BottomActionBarSafeZone> =
    compositionLocalOf { bottomActionBarSafeZoneDefault }
