/*
 * Hosts the frame's snackbars, offsetting them by a theme dimension when only the compact bottom
 * bar is showing. It raises them above sibling layouts with zIndex 5.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.layout.offset
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import co.lorratix.app.ui.theme.getDimensions

@Composable
internal fun AppFrameSnackbarHost(
    snackBarHostState: SnackbarHostState,
    uiState: AppFrameUiState,
) {
    // For example, keyboard closed, bottom bar shown and not expanded gives snackBarOffset.
    // Opening the keyboard, expanding the bar or hiding it gives 0.dp.
    val bottomOffset = if (!uiState.isKeyboardOpen && uiState.showBottomBar && !uiState.showExpandedBottomBar) {
        MaterialTheme.getDimensions().snackBarOffset
    } else {
        0.dp
    }

    // zIndex only orders this host among siblings in the same parent layout.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = Modifier
            .offset(y = bottomOffset)
            .zIndex(5f),
        snackbar = { snackbarData -> Snackbar(snackbarData) }
    )
}
