/*
 * Draws the app's top header and a menu that slides open beneath it. The header holds a settings
 * button on the right, a car-connection button on the left, and a centred logo and title that
 * opens or closes the menu. AnimatedHeight animates the menu's height. HeaderView keeps the menu
 * in the composition until the collapse ends. It also holds a chosen nav item until then, so
 * navigation runs only after the menu has closed.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import co.lorratix.app.core.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Keeps the menu's open state internal, so callers only supply data and callbacks. selectedRoute
 * is passed to WidgetMenuView unchanged.
 */
@Composable
fun HeaderView(
    name: String,
    navList: List<NavItem>,
    onNavItemClick: (NavItem) -> Unit,
    settingsClicked: () -> Unit,
    onClickCarConnectionButton: () -> Unit,
    isCarConnected: Boolean,
    selectedRoute: String,
) {
    // Holds the item tapped in the menu while the menu collapses. The collapse's finish callback
    // consumes it and resets it to null, so each tap navigates once.
    val clickedNavItem = remember { mutableStateOf<NavItem?>(null) }

    // The target open/closed state. The title area toggles it, and the car button and an item tap
    // force it to false.
    val showWidgetMenu = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // zIndex 2 draws this bar above its lower-z sibling, the menu below it in the Column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .background(MaterialTheme.themeColors.headerBackgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // The clickable comes after padding, so only the inner 46dp image area responds to
            // taps, not the padding around it.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(MaterialTheme.dimensions.mediumPadding)
                    .clickable { settingsClicked() },
                contentAlignment = Alignment.CenterEnd,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_widget_settings),
                    contentDescription = stringResource(id = R.string.menu_settings),
                    modifier = Modifier.size(46.dp),
                )
            }

            // The whole logo, divider, title and arrow group acts as one toggle for the menu.
            ConstraintLayout(
                modifier = Modifier.clickable { showWidgetMenu.value = !showWidgetMenu.value }
            ) {
                val (logo, divider, title, arrow) = createRefs()

                Image(
                    painter = painterResource(id = R.drawable.ic_widget_lorratix_logo),
                    contentDescription = stringResource(id = R.string.gui_widget_change_view),
                    modifier = Modifier
                        .padding(bottom = 7.dp)
                        .width(50.dp)
                        .constrainAs(logo) {
                            bottom.linkTo(divider.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                )

                // The divider is centred vertically in the layout and anchors the other parts. The
                // logo sits above it and the title below, and fillToConstraints stretches it to
                // the title's width.
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .constrainAs(divider) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(title.start)
                            end.linkTo(title.end)
                            width = Dimension.fillToConstraints
                        },
                    color = MaterialTheme.themeColors.highlight,
                )

                // Two minimums apply, 95dp and headerTitleViewWidth, so a short name still gives
                // the divider a usable width.
                Text(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .widthIn(min = 95.dp)
                        .constrainAs(title) {
                            top.linkTo(divider.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .defaultMinSize(minWidth = MaterialTheme.dimensions.headerTitleViewWidth),
                    text = name.uppercase(),
                    color = MaterialTheme.themeColors.highlight,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                )

                // Shows the up arrow while the menu is open or opening and the down arrow
                // otherwise.
                Image(
                    modifier = Modifier
                        .constrainAs(arrow) {
                            top.linkTo(title.bottom)
                            start.linkTo(title.start)
                            end.linkTo(title.end)
                        }
                        .size(25.dp),
                    painter = painterResource(if (showWidgetMenu.value) R.drawable.ic_widget_nav_icon_up else R.drawable.ic_widget_nav_icon_down),
                    contentDescription = null
                )
            }

            Box(Modifier.fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = MaterialTheme.dimensions.largePadding) ,
                contentAlignment = Alignment.CenterStart) {
                // Closes the menu before running the caller's action, so the menu does not stay
                // open behind whatever the action shows.
                CarConnectionButton(
                    onClick = {
                        showWidgetMenu.value = false
                        onClickCarConnectionButton.invoke()
                    },
                    isConnected = isCarConnected
                )
            }
        }

        // Controls whether WidgetMenuView is composed at all. It turns true when any animation
        // starts, so the menu exists while it grows. At the end it copies showWidgetMenu, so a
        // closing menu is removed only once its height reaches 0.
        val showWidgetMenuView = remember { mutableStateOf(false) }
        AnimatedHeight(
            value = showWidgetMenu.value,
            maxHeight = MaterialTheme.dimensions.headerNavigationViewHeight.value,
            minHeight = 0f,
            duration = 200,
            animationStarted = { showWidgetMenuView.value = true },
            animationFinished = {
                clickedNavItem.value?.let { onNavItemClick(it); clickedNavItem.value = null }
                showWidgetMenuView.value = showWidgetMenu.value
            }
        ) { heightModifier ->
            if (showWidgetMenuView.value) {
                // Tapping an item first closes the menu and stores the item. After the 200ms
                // collapse, animationFinished calls onNavItemClick with it and then removes the
                // menu.
                WidgetMenuView(heightModifier, selectedRoute, navList) { navItem ->
                    showWidgetMenu.value = false
                    clickedNavItem.value = navItem
                }
            }
        }
    }
}

/**
 * Animates a Float height toward maxHeight or minHeight whenever value flips, and hands the
 * content a height Modifier built from that Float in dp.
 */
@Composable
fun AnimatedHeight(
    value: Boolean,
    maxHeight: Float,
    minHeight: Float,
    duration: Int,
    animationStarted: () -> Unit,
    animationFinished: () -> Unit,
    content: @Composable (Modifier) -> Unit
) {
    // Without remember keys, the start height depends only on value at first composition; later
    // changes to maxHeight apply only at the next animation.
    val heightAnimatable = remember { Animatable(if (value) maxHeight else minHeight, Float.VectorConverter) }
    content(Modifier.height(heightAnimatable.value.dp))

    // A change to value cancels the running effect, so animationFinished is skipped for the
    // cut-off run. The new run starts from the current height. The effect also runs once on first
    // composition, calling both callbacks with no visible movement.
    LaunchedEffect(value) {
        animationStarted.invoke()
        heightAnimatable.animateTo(if (value) maxHeight else minHeight, tween(duration))
        animationFinished.invoke()
    }
}

/**
 * Three sample nav items, two with badges, plus a long name to check how the title lays out.
 */
@Preview(showBackground = true)
@Composable
fun HeaderViewPreview() {
    val navItems = listOf(
        NavItem(
            name = stringResource(id = R.string.menu_hub),
            route = Screen.TimelineItemsScreen.route,
            icon = R.drawable.ic_hub,
            badgeCount = 2
        ),
        NavItem(
            name = stringResource(id = R.string.menu_contacts),
            route = Screen.RequestContactsPermissionScreen.route,
            icon = R.drawable.ic_contacts,
        ),
        NavItem(
            name = stringResource(id = R.string.menu_parking),
            route = Screen.ParkingItemsScreen.route,
            icon = R.drawable.ic_parking,
            badgeCount = 1
        )
    )
    // The arguments are name, navList, three empty callbacks, a connected car and the selected
    // route, in that order.
    HeaderView("Something long asd to long", navItems, {}, {}, {}, true, Screen.WidgetScreen.route)
}
