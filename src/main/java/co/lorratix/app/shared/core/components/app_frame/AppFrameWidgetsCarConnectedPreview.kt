package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.R

/**
 * App frame on the widgets screen with a car connected, empty content and no-op callbacks.
 */
@Composable
fun AppFrameWidgetsCarConnectedPreview() {
    // This call matches AppFrameWidgetsCarDisconnectedPreview except isCarConnected = true, so both
    // need updating together when AppFrameContent gains parameters. The title comes from the
    // widgets string resource, in line with the WidgetScreen route passed as the current item.
    AppFrameContent(
        onClickNewFlagsButton = {},
        onNavigationItemClick = { },
        onClickOverlay = { },
        onEvent = { },
        appNavigation = { },
        uiState = AppFrameUiState(),
        scaffoldState = rememberScaffoldState(),
        isDialogVisible = false,
        isCarConnected = true,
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
