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
fun Preview_4() {
    // Only hasDevices differs from Preview_6, so the two show the frame with and without devices.
    // remember keeps the current route across recompositions, and since every callback is empty,
    // taps never change the selection.
    AppFrameContent(
        onBack = {},
        onNavItemSelected = { },
        onDrawerDismiss = { },
        onViewModelEvent = { },
        widgetsContent = { },
        uiState = AppFrameUiState(
            hasDevices = false,
        ),
        scaffoldState = rememberScaffoldState(),
        isDrawerOpen = false,
        canShowNav = true,
        isNavigationAnchored = true,
        onLanguageChangeClick = { },
        onHelpClick = { },
        onTopBarSyncClick = {},
        onLegalClick = { },
        onPrivacyClick = { },
        screenTitle = rememberFromStringResource(R.string.gui_widget_widgets),
        currentNavItem = remember { mutableStateOf(Screen.WidgetScreen.route) },
        isHidden = null,
        onItemClick = {},
        showAppFrame = { },
        heartbeatState = HeartbeatMonitor.State.ALIVE,
    )
}
