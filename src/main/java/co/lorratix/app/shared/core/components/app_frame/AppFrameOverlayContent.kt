/*
 * Puts the main navigation bar inside a full-width TranslucentOverlay driven by isDialogVisible
 * and onClickOverlay, matching how AppFrameBottomBarOverlay wraps the bottom bar. It is declared
 * as an AnimatedVisibilityScope extension, so it can only be called inside an AnimatedVisibility
 * content block such as AppFrameMainNavVisibility. The body does not use the scope.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import co.lorratix.app.core.TranslucentOverlay
import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.shared.core.analytics.AnalyticsHandler

@Composable
internal fun AnimatedVisibilityScope.AppFrameOverlayContent(
    onClickOverlay: () -> Unit,
    isDialogVisible: Boolean,
    uiState: AppFrameUiState,
    currentNavItem: MutableState<String>,
    widgetTitle: MutableState<String>,
    isCarConnected: Boolean,
    onNavigationItemClick: (NavItem) -> Unit,
    analytics: AnalyticsHandler,
    openSideMenu: MutableState<Boolean>,
) {
    TranslucentOverlay(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClickOverlay,
        isVisible = isDialogVisible
    ) {
        // Only the nav-bar arguments go on from here; onClickOverlay and isDialogVisible stop at
        // the overlay.
        AppFrameMainNavBarContent(
            uiState = uiState,
            currentNavItem = currentNavItem,
            widgetTitle = widgetTitle,
            isCarConnected = isCarConnected,
            onNavigationItemClick = onNavigationItemClick,
            analytics = analytics,
            openSideMenu = openSideMenu
        )
    }
}
