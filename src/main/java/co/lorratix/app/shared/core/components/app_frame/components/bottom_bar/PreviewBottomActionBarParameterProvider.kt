package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState

/**
 * Each entry renders as a separate preview. Some entries turn on one AppFrameUiState flag the bar
 * reads (expanded bar, speech output replacing the capture button); the others keep the default
 * frame state. The capture-active entry keeps the default frame state, so only the capture flag
 * differs there.
 */
class PreviewBottomActionBarParameterProvider(
    override val values: Sequence<PreviewBottomActionBarData> = sequenceOf(
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(showExpandedBottomBar = true),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(isSpeechOutputActive = false),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(isSpeechOutputActive = true),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            isCaptureActive = true
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(),
            isCaptureActive = false
        )
    )
) : PreviewParameterProvider<PreviewBottomActionBarData>
