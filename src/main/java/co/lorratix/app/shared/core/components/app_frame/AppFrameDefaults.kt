package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.ui.unit.dp

/**
 * Fixed sizes of the app frame.
 */
object AppFrameDefaults {
    /** Height of the bottom bar area that holds the column of floating action buttons. */
    val bottomBarActionHeight = 200.dp
}
