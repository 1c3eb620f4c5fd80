/*
 * Reserves vertical space equal to the full zone height read from the composition local, so
 * content can end clear of the bar.
 */
package co.lorratix.app.core.components.app_frame.components.bottom_bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import co.lorratix.app.core.components.VerticalSpacer

@Composable
fun BottomBarSafeZoneSpacer() {
    VerticalSpacer(
        height = LocalBottomActionBarSafeZone.current.full.height,
        modifier = Modifier.testTag("bottom_bar_safe_zone_spacer"),
    )
}
