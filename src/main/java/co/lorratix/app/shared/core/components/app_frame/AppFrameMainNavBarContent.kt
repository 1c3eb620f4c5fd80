package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import co.lorratix.app.core.components.app_frame.components.MainNavigationBar
import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.shared.core.analytics.AnalyticsHandler

/**
 * Reading currentNavItem.value here makes the bar recompose whenever the selection changes. The
 * navigation item list is rebuilt from uiState on each recomposition.
 */
@Composable
internal fun AppFrameMainNavBarContent(
    uiState: AppFrameUiState,
    currentNavItem: MutableState<String>,
    widgetTitle: MutableState<String>,
    isCarConnected: Boolean,
    onNavigationItemClick: (NavItem) -> Unit,
    analytics: AnalyticsHandler,
    openSideMenu: MutableState<Boolean>,
) {
    MainNavigationBar(
        title = widgetTitle,
        navigationItems = createNavigationItems(uiState),
        currentNavItem = currentNavItem.value,
        onPushAction = {
            analytics.logButtonTap(AddFlagMainNav)
            onNavigationItemClick.invoke(NavItem.NewFlag)
        },
        isCarConnected = isCarConnected,
        onNavItemClick = onNavigationItemClick,
        onDismiss = remember { { openSideMenu.value = false } }
    )
}
