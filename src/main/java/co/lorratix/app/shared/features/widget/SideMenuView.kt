/*
 * Draws a side menu that slides in from the right edge. SideMenuView animates a full-width overlay
 * that closes the menu when tapped outside the panel, lists one SideMenuItemView row per NavItem,
 * and stacks a version label at the bottom of the panel. A tap on an item first calls closeMenu
 * and then itemClicked with that item. clickableNoEffect provides ripple-free click handling for
 * both the overlay and the panel, which swallows its own taps.
 */
package co.lorratix.app.shared.features.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.core.components.app_frame.components.NavItem
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Renders nothing while isOpen is false, so the caller owns the open state and must set it to
 * false from closeMenu for the menu to hide.
 */
@Composable
fun SideMenuView(
    isOpen: Boolean,
    navList: List<NavItem>,
    itemClicked: (NavItem) -> Unit,
    closeMenu: () -> Unit
) {
    val menuWidth = MaterialTheme.dimensions.sideMenuWidth

    // The slide offset lambda returns the full content width, so the overlay enters from and exits
    // past the right edge. Entry takes 220 ms and exit takes 500 ms.
    AnimatedVisibility(visible = isOpen,
        enter = slideInHorizontally(tween(220)) { it },
        exit = slideOutHorizontally(tween(500)) { it }) {
        // Fills the width so that any tap outside the panel reaches this handler and closes the
        // menu. TopEnd alignment pins both child columns to the right edge.
        Box(
            Modifier
                .fillMaxWidth()
                .clickableNoEffect { closeMenu() },
            contentAlignment = Alignment.TopEnd
        ) {
            // The empty click handler consumes taps on the panel itself, so tapping blank space
            // inside the panel does not fall through to the overlay and close the menu.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(menuWidth)
                    .background(MaterialTheme.themeColors.menuBackgroundColor)
                    .clickableNoEffect { },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // add top padding
                navList.forEach { item ->
                    SideMenuItemView(
                        modifier = Modifier
                            .padding(top = MaterialTheme.dimensions.sideMenuSmallPadding),
                        item = item,
                        onClick = {
                            closeMenu()
                            itemClicked(it)
                        })
                }
            }
            // Box stacks its children, so this column is drawn over the same area as the item
            // column. The Bottom arrangement pushes the version labels to the foot of the panel
            // without taking space from the item list.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(menuWidth)
                    .padding(horizontal = MaterialTheme.dimensions.sideMenuSmallPadding),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.gui_settings_version),
                    color = MaterialTheme.themeColors.sideMenuVersionColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 16.sp,
                )
                Text(
                    "v1.0-rc3",
                    modifier = Modifier.padding(top = 4.dp, bottom = MaterialTheme.dimensions.sideMenuBottomVersionPadding),
                    color = MaterialTheme.themeColors.sideMenuVersionColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 16.sp,
                )
            }
        }
    }
}

@Composable
fun SideMenuItemView(
    modifier: Modifier = Modifier,
    item: NavItem,
    onClick: (NavItem) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // topDivider is compared with true, so a null value is treated like false and draws no
        // divider.
        if (item.topDivider == true) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.sideMenuSmallPadding)
                    .height(1.dp)
                    .background(MaterialTheme.themeColors.menuDividerBackgroundColor)
            )
        }
        // The caller's modifier is applied here rather than to the outer Column. Its padding
        // therefore sits below any divider and outside the clickable area, while the vertical
        // padding added after clickable enlarges the touch target.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onClick(item) }
                .padding(
                    top = MaterialTheme.dimensions.sideMenuSmallPadding,
                    bottom = MaterialTheme.dimensions.sideMenuSmallPadding
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Falls back to the commands-help icon when item.icon is null. With a null content
            // description, accessibility services skip the image.
            Image(
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.mediumPadding),
                painter = painterResource(
                    id = item.icon ?: R.drawable.ic_menu_commands_help
                ), contentDescription = null
            )
            // A null name is shown as an empty label.
            Text(
                text = item.name ?: "",
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.sideMenuItemTextPadding),
                color = MaterialTheme.themeColors.textColorLightGrey,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 16.sp,
            )
        }
    }
}

/**
 * Previews the open menu with three entries. The second sets topDivider, so a divider appears
 * above it. All entries use the tutorial screen route, and both callbacks do nothing.
 */
@Preview
@Composable
fun SideMenuViewPreview() {
    SideMenuView(
        isOpen = true,
        navList = listOf(
            NavItem(
                stringResource(R.string.gui_menu_commands_help),
                Screen.TutorialScreen.route,
                R.drawable.ic_menu_commands_help
            ),
            NavItem(
                stringResource(R.string.gui_menu_rate_app),
                Screen.TutorialScreen.route,
                R.drawable.ic_menu_rate_app,
                topDivider = true
            ),
            NavItem(
                stringResource(R.string.gui_menu_terms),
                Screen.TutorialScreen.route,
                R.drawable.ic_menu_terms
            ),
        ),
        itemClicked = { },
        closeMenu = { })
}

/**
 * Adds click handling with a null indication, so no ripple or press highlight is drawn. A new
 * MutableInteractionSource is created on each call, so press state is not shared with other
 * modifiers.
 */
fun Modifier.clickableNoEffect(onClick: () -> Unit): Modifier {
    return this.clickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
        onClick = onClick
    )
}
