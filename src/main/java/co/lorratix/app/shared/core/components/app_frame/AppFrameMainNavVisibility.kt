/*
 * Shows the main navigation area only while uiState.showMainNav is true, animating it in by
 * expanding vertically and out by shrinking vertically. Its content is AppFrameOverlayContent,
 * which requires the AnimatedVisibilityScope this block provides. Every parameter is forwarded to
 * it unchanged.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.shared.core.analytics.AnalyticsHandler

@Composable
internal fun AppFrameMainNavVisibility(
    uiState: AppFrameUiState,
    onClickOverlay: () -> Unit,
    isDialogVisible: Boolean,
    currentNavItem: MutableState<String>,
    widgetTitle: MutableState<String>,
    isCarConnected: Boolean,
    onNavigationItemClick: (NavItem) -> Unit,
    analytics: AnalyticsHandler,
    openSideMenu: MutableState<Boolean>,
) {
    // expandFrom = Alignment.Top keeps the top edge fixed while the height grows on entry; the
    // exit uses shrinkVertically's default settings.
    AnimatedVisibility(
        visible = uiState.showMainNav,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(),
    ) {
        AppFrameOverlayContent(
            onClickOverlay = onClickOverlay,
            isDialogVisible = isDialogVisible,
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
