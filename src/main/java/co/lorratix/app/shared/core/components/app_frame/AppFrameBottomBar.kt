/*
 * Draws the frame's bottom area from AppFrameUiState. When showBottomBar is false it draws
 * nothing. Otherwise it draws a full-width column with an optional ExpandedBottomBar of shortcut
 * buttons above the BottomActionBar. The shortcut callbacks go only to the expanded bar, while
 * uiState, the permission flag and onEvent go only to the action bar.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.app_frame.components.bottom_bar.BottomActionBar

@Composable
internal fun AppFrameBottomBar(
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
    // Hiding the bar removes both rows, so showExpandedBottomBar matters only while showBottomBar
    // is true.
    if (uiState.showBottomBar) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (uiState.showExpandedBottomBar) {
                ExpandedBottomBar(
                    onClickNotes = onClickNotes,
                    onClickReminder = onClickReminder,
                    onClickStatus = onClickStatus,
                    onClickLocation = onClickLocation,
                    onClickETA = onClickETA,
                    onClickFlags = onClickNewFlagsButton
                )
            }
            // Declared after the expanded bar, so in this top-arranged column the action bar sits
            // beneath it whenever both are shown.
            BottomActionBar(
                uiState = uiState,
                hasMicPermission = allPermissionsGranted,
                onEvent = onEvent
            )
        }
    }
}
