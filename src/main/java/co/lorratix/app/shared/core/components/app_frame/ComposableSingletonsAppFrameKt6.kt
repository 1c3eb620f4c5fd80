package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.R

/**
 * App frame on the widgets screen with devices present, empty content and no-op callbacks.
 */
@Composable
fun Preview_6() {
    // This call matches Preview_4 except hasDevices = true, so both need updating together when
    // AppFrameContent gains parameters. The title comes from the widgets string resource, in line
    // with the WidgetScreen route passed as the current item.
    AppFrameContent(
        onBack = {},
        onNavItemSelected = { },
        onDrawerDismiss = { },
        onViewModelEvent = { },
        widgetsContent = { },
        uiState = AppFrameUiState(
            hasDevices = true,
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
