/*
 * Sorts the current screen width and height in dp into Compact, Medium or Expanded. The WindowInfo
 * is rebuilt only when the Configuration changes, and orientation changes can optionally be
 * reported to a callback.
 */
package co.lorratix.app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun rememberWindowInfo(onConfigurationChanged: ((Int) -> Unit)? = null): WindowInfo {
    val configuration = LocalConfiguration.current

    onConfigurationChanged?.let {
        // Runs on first composition and again on each orientation change.
        LaunchedEffect(configuration.orientation) {
            onConfigurationChanged(configuration.orientation)
        }
    }

    return remember(configuration) {
        WindowInfo(
            screenWidthInfo = when {
                // Width bands: below 600 is Compact, 600 to 839 is Medium, and 840 and above is
                // Expanded, so 700dp counts as Medium.
                configuration.screenWidthDp < 600 -> WindowInfo.WindowType.Compact
                configuration.screenWidthDp < 840 -> WindowInfo.WindowType.Medium
                else -> WindowInfo.WindowType.Expanded
            },
            screenHeightInfo = when {
                // Height uses its own bands: below 480, 480 to 899, and 900 and above.
                configuration.screenHeightDp < 480 -> WindowInfo.WindowType.Compact
                configuration.screenHeightDp < 900 -> WindowInfo.WindowType.Medium
                else -> WindowInfo.WindowType.Expanded
            },
            screenWidthDp = configuration.screenWidthDp.dp,
            screenHeightDp = configuration.screenHeightDp.dp
        )
    }
}
