package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.Composable

/**
 * Empty composable content.
 */
@Composable
fun AppFramePreviewEmptyContent() {
}
