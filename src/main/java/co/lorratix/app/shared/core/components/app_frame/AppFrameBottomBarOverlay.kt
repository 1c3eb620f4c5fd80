/*
 * Passes isDialogVisible and onClickOverlay to a full-width TranslucentOverlay and draws
 * AppFrameBottomBar as its content. Every other argument is forwarded unchanged.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.lorratix.app.core.TranslucentOverlay
import co.lorratix.app.shared.core.ViewModelEvent

@Composable
internal fun AppFrameBottomBarOverlay(
    onClickOverlay: () -> Unit,
    isDialogVisible: Boolean,
    uiState: AppFrameUiState,
    onClickNotes: () -> Unit,
    onClickReminder: () -> Unit,
    onClickStatus: () -> Unit,
    onClickLocation: () -> Unit,
    onClickETA: () -> Unit,
    onClickNewFlagsButton: () -> Unit,
    allPermissionsGranted: Boolean,
    onEvent: (ViewModelEvent) -> Unit,
) {
    TranslucentOverlay(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClickOverlay,
        isVisible = isDialogVisible
    ) {
        // Whether anything is drawn here is still decided inside AppFrameBottomBar by uiState, not
        // by the overlay's visibility flag. onClickNewFlagsButton reaches the expanded bar as its
        // flags callback.
        AppFrameBottomBar(
            uiState = uiState,
            onClickNotes = onClickNotes,
            onClickReminder = onClickReminder,
            onClickStatus = onClickStatus,
            onClickLocation = onClickLocation,
            onClickETA = onClickETA,
            onClickNewFlagsButton = onClickNewFlagsButton,
            allPermissionsGranted = allPermissionsGranted,
            onEvent = onEvent
        )
    }
}
