/*
 * Renders the main navigation bar by placing a HeaderView in a Column, unwrapping the title from
 * its MutableState and passing the nav list, selected route, car connection flag and click
 * callbacks through unchanged. A preview composable fills a MainNavigationBarData with four sample
 * items and shows the bar as a Scaffold bottom bar inside the app theme.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.navigation.NavController
import co.lorratix.app.assets.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.icons

@Composable
fun MainNavigationBar(
    widgetTitle: MutableState<String>,
    navList: List<NavItem>,
    selectedRoute: String,
    onClickCarConnectionButton: () -> Unit,
    isCarConnected: Boolean,
    onNavItemClick: (NavItem) -> Unit,
    settingsClicked: () -> Unit,
) {
    Column() {
        // Reading widgetTitle.value here subscribes this composition to the state, so a change to
        // the title recomposes the header.
        HeaderView(
            widgetTitle.value,
            navList = navList,
            onNavItemClick = onNavItemClick,
            settingsClicked = settingsClicked,
            onClickCarConnectionButton = onClickCarConnectionButton,
            isCarConnected = isCarConnected,
            selectedRoute = selectedRoute,
        )
    }
}

@Composable
fun MainNavigationBarPreview(
    @PreviewParameter(MainNavigationBarPreviewParameterProvider::class) data: MainNavigationBarData,
) {
    // These are four sample entries. The hub and parking entries carry badge counts of 2 and 5,
    // and the icons come either from drawable resources or from the theme's icon set.
    val items = arrayOf(
        NavItem(
            stringResource(R.string.menu_hub),
            Screen.TimelineItemsScreen.route,
            R.drawable.ic_hub,
            badgeCount = 2,
        ),
        NavItem(
            stringResource(R.string.menu_flags),
            Screen.FlagsTimelineScreen.route,
            R.drawable.ic_flags,
        ),
        NavItem(
            stringResource(R.string.menu_contacts),
            Screen.RequestContactsPermissionScreen.route,
            MaterialTheme.icons.menuContacts,
        ),
        NavItem(
            stringResource(R.string.menu_parking),
            Screen.ParkingItemsScreen.route,
            MaterialTheme.icons.menuParking,
            badgeCount = 5,
        )
    )

    // This overwrites the empty list and null controller that the preview provider supplies; the
    // spread copies the array into a list.
    data.items = listOf(*items)
    // NavController needs a Context, which is taken from the composition's LocalContext.
    data.navController = NavController(LocalContext.current)

    LorratixAppTheme {
        Scaffold(
            bottomBar = {
                MainNavigationBar(
                    widgetTitle = remember {
                        // remember keeps one title state across recompositions of the preview.
                        mutableStateOf("")
                    },
                    onNavItemClick = { navitem: NavItem ->
                    },
                    settingsClicked = {},
                    selectedRoute = "",
                    onClickCarConnectionButton = {},
                    isCarConnected = false,
                    navList = data.items
                )
            },
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
            ) {
            }
        }
    }
}
