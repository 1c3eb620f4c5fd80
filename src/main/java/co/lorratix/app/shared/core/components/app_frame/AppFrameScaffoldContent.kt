/*
 * Lays out the app's main frame from state and callbacks fixed at construction. When invoked, it
 * puts the main nav in the top bar and the action overlay in the bottom bar, adds a snackbar host,
 * and fills the body with the navigation host and a side menu. The popup is composed after the
 * Scaffold. The three MutableState fields are passed on as holders rather than values, so writes
 * made through them reach the caller's state. openSideMenu is read here, and it is set to false
 * when the side menu closes.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.widget.SideMenuView
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Plain holder, not a composable; every input is a val, so new uiState, appPopup or flag values
 * need a new instance, while the MutableState fields stay live.
 */
internal class AppFrameScaffoldContent(
    val scaffoldState: ScaffoldState,
    val appPopup: AppFramePopupItem?,
    val uiState: AppFrameUiState,
    val onClickOverlay: () -> Unit,
    val isDialogVisible: Boolean,
    val currentNavItem: MutableState<String>,
    val widgetTitle: MutableState<String>,
    val isCarConnected: Boolean,
    val onNavigationItemClick: (NavItem) -> Unit,
    val analytics: AnalyticsHandler,
    val openSideMenu: MutableState<Boolean>,
    val onClickNotes: () -> Unit,
    val onClickReminder: () -> Unit,
    val onClickStatus: () -> Unit,
    val onClickLocation: () -> Unit,
    val onClickETA: () -> Unit,
    val onClickNewFlagsButton: () -> Unit,
    val allPermissionsGranted: Boolean,
    val onEvent: (ViewModelEvent) -> Unit,
    val appNavigation: @Composable () -> Unit,
    val dismissDriverStatus: () -> Unit,
    val navigateFromPopup: (AppFramePopupItem) -> Unit,
) {

    /**
     * Reads openSideMenu.value each time it runs, so a change to that value makes this scope
     * recompose.
     */
    @Composable
    operator fun invoke() {
        // The body navigation also treats the keyboard as open whenever the bottom bar is hidden:
        // isKeyboardOpen false with showBottomBar false still passes true. Both bars get the same
        // onClickOverlay, isDialogVisible and uiState.
        Scaffold(
            modifier = Modifier.background(getThemeColors(MaterialTheme).background),
            scaffoldState = scaffoldState,
            topBar = {
                AppFrameMainNavVisibility(
                    uiState,
                    onClickOverlay,
                    isDialogVisible,
                    currentNavItem,
                    widgetTitle,
                    isCarConnected,
                    onNavigationItemClick,
                    analytics,
                    openSideMenu
                )
            },
            bottomBar = {
                AppFrameBottomBarOverlay(
                    onClickOverlay = onClickOverlay,
                    isDialogVisible = isDialogVisible,
                    uiState = uiState,
                    onClickNotes = onClickNotes,
                    onClickReminder = onClickReminder,
                    onClickStatus = onClickStatus,
                    onClickLocation = onClickLocation,
                    onClickETA = onClickETA,
                    onClickNewFlagsButton = onClickNewFlagsButton,
                    allPermissionsGranted = allPermissionsGranted,
                    onEvent = onEvent
                )
            },
            snackbarHost = { AppFrameSnackbarHost(it, uiState) },
        ) { innerPadding ->

            AppNavigationView(
                isKeyboardOpen = uiState.isKeyboardOpen || !uiState.showBottomBar,
                innerPadding = innerPadding,
                appNavigation = appNavigation
            )

            // Composed after the navigation view in the same body slot; closeMenu only writes
            // false to the shared state, and onNavigationItemClick is the same handler the top bar
            // receives.
            SideMenuView(
                isOpen = openSideMenu.value,
                navList = createSideMenuNavItems(),
                onNavigationItemClick,
                closeMenu = { openSideMenu.value = false }
            )
        }

        // Composed only for a non-null item, outside the Scaffold, so it does not get the
        // scaffold's inner padding; a click passes this same item to navigateFromPopup.
        appPopup?.let {
            DriverStatusPopupView(
                contact = it.contact,
                message = it.message,
                popupType = it.popupType,
                onClick = { navigateFromPopup(it) },
            ) {
                // Trailing lambda, given as the last parameter of DriverStatusPopupView.
                dismissDriverStatus()
            }
        }
    }
}
