/*
 * Builds the main navigation bar from uiState and shared state holders. The nav items come from
 * createNavigationItems(uiState), and the selected route is read from currentNavItem. analytics
 * and onNavigationItemClick are wrapped in CarConnectionClick for the car-connection button, and
 * openSideMenu is wrapped in SideMenuToggle for the settings button.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import co.lorratix.app.core.components.app_frame.components.MainNavigationBar
import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.shared.core.analytics.AnalyticsHandler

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
    // Reading currentNavItem.value subscribes this composable to that state, so a route change
    // recomposes it and rebuilds the nav list and both click wrappers.
    MainNavigationBar(
        widgetTitle = widgetTitle,
        navList = createNavigationItems(uiState),
        selectedRoute = currentNavItem.value,
        onClickCarConnectionButton = CarConnectionClick(analytics, onNavigationItemClick),
        isCarConnected = isCarConnected,
        onNavItemClick = onNavigationItemClick,
        settingsClicked = SideMenuToggle(openSideMenu)
    )
}
