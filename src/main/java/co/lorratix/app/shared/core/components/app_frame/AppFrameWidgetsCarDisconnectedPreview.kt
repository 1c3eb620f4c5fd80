package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.R

/**
 * App frame on the widgets screen with empty content and no-op callbacks.
 */
@Composable
fun AppFrameWidgetsCarDisconnectedPreview() {
    // Only isCarConnected differs from AppFrameWidgetsCarConnectedPreview, so the two show the
    // frame with and without a connected car.
    // remember keeps the current route across recompositions, and since every callback is empty,
    // taps never change the selection.
    AppFrameContent(
        onClickNewFlagsButton = {},
        onNavigationItemClick = { },
        onClickOverlay = { },
        onEvent = { },
        appNavigation = { },
        uiState = AppFrameUiState(),
        scaffoldState = rememberScaffoldState(),
        isDialogVisible = false,
        isCarConnected = false,
        allPermissionsGranted = true,
        onClickNotes = { },
        onClickReminder = { },
        onClickStatus = {},
        onClickLocation = { },
        onClickETA = { },
        widgetTitle = rememberFromStringResource(R.string.gui_widget_widgets),
        currentNavItem = remember { mutableStateOf(Screen.WidgetScreen.route) },
        appPopup = null,
        dismissDriverStatus = {},
        navigateFromPopup = { },
        heartbeatState = HeartbeatMonitor.State.ALIVE,
    )
}
