package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState

/**
 * Each entry renders as a separate preview. Most entries turn on one AppFrameUiState flag with
 * capture inactive. The capture-active entry keeps the default frame state, so only the capture
 * flag differs there.
 */
class PreviewBottomActionBarParameterProvider(
    override val values: Sequence<PreviewBottomActionBarData> = sequenceOf(
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(displayBackButton = true),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(displayCloseButton = true),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(displayCaptureButton = true),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(displayCaptureButton = false),
            isCaptureActive = false
        ),
        PreviewBottomActionBarData(
            isCaptureActive = true
        ),
        PreviewBottomActionBarData(
            appFrameUiState = AppFrameUiState(displaySwitchCameraButton = true),
            isCaptureActive = false
        )
    )
) : PreviewParameterProvider<PreviewBottomActionBarData>
