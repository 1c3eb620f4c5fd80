/*
 * Pairs a frame UI state with a capture flag as one preview parameter, both defaulted.
 */
package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState

data class PreviewBottomActionBarData(
    val appFrameUiState: AppFrameUiState = AppFrameUiState(),
    val isCaptureActive: Boolean = false
)
