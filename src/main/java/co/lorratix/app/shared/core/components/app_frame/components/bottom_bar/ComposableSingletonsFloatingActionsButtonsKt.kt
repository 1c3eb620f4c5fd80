package co.lorratix.app.shared.core.components.app_frame.components.bottom_bar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState

// Preview content for FloatingActionsButtons with a default ui state and no-op click handlers.
internal object ComposableSingletonsFloatingActionsButtonsKt {

    /**
     * Connected car with the trailing parameter left at its default value. This is the baseline
     * that the other three lambdas differ from.
     */
    internal val defaultPreviewContent: @Composable () -> Unit = {
        FloatingActionsButtons(
            Modifier.fillMaxWidth(),
            {},
            {},
            {},
            {},
            AppFrameUiState(),
            CarConnectionState.CONNECTED
        )
    }

    /**
     * Same as defaultPreviewContent, except that the trailing argument is passed as true.
     */
    internal val allButtonsPreviewContent: @Composable () -> Unit = {
        FloatingActionsButtons(
            Modifier.fillMaxWidth(),
            {},
            {},
            {},
            {},
            AppFrameUiState(),
            CarConnectionState.CONNECTED,
            true
        )
    }

    /**
     * Arguments match allButtonsPreviewContent exactly, so both render the same content.
     */
    internal val readOutButtonPreviewContent: @Composable () -> Unit = {
        FloatingActionsButtons(
            Modifier.fillMaxWidth(),
            {},
            {},
            {},
            {},
            AppFrameUiState(),
            CarConnectionState.CONNECTED,
            true
        )
    }

    /**
     * Differs from defaultPreviewContent only in passing DISCONNECTED as the car connection state.
     */
    internal val carDisconnectedPreviewContent: @Composable () -> Unit = {
        FloatingActionsButtons(
            Modifier.fillMaxWidth(),
            {},
            {},
            {},
            {},
            AppFrameUiState(),
            CarConnectionState.DISCONNECTED
        )
    }
}
