/*
 * Draws a centered horizontal strip of square menu tiles, one per nav item, and reports taps back
 * to the caller. WidgetMenuView walks the list and, for each item, decides whether it is selected
 * and whether it needs leading space. WidgetMenuItemView then draws one tile from that item and
 * flag. No selection state is kept here, so the caller must pass the new route back in after a
 * click for the highlight to move.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.components.ts11sp400wSurface
import co.lorratix.app.core.components.ts14sp400wLorratixRed
import co.lorratix.app.core.components.ts14sp400wOnBackground
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Selection is plain string equality on route, so two items sharing a route both show as selected,
 * and an empty list gives an empty strip.
 */
@Composable
fun WidgetMenuView(
    modifier: Modifier = Modifier,
    selectedRoute: String,
    navList: List<NavItem>,
    onNavItemClick: (NavItem) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.headerNavigationBackgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        navList.forEachIndexed { index, navItem ->
            WidgetMenuItemView(
                modifier = if(index != 0){
                    // Only tiles after the first get start padding, so gaps sit between tiles and
                    // the centered group stays balanced; three tiles get two gaps.
                    Modifier.padding(start = MaterialTheme.dimensions.largePadding)
                }else Modifier,
                item = navItem,
                selected = selectedRoute == navItem.route,
                onClick = onNavItemClick
            )
        }
    }
}

/**
 * The badge and the label column are both full-size children of one Box, and Box draws later
 * children on top, so the column is layered over the badge.
 */
@Composable
fun WidgetMenuItemView(
    modifier: Modifier,
    item: NavItem,
    selected: Boolean,
    onClick: (NavItem) -> Unit
) {
    Box(
        modifier = modifier
            .size(MaterialTheme.dimensions.widgetViewMenuItemSize)
            .background(
                MaterialTheme.themeColors.headerBackgroundColor,
                shape = RoundedCornerShape(MaterialTheme.dimensions.widgetViewMenuItemCornerRadius)
            )
            .clickable { onClick.invoke(item) },
        contentAlignment = Alignment.TopStart
    ) {
        // Zero or negative counts show no badge. The count is printed in full into a fixed 12.dp
        // text box inside a mediumPadding-sized circle, so long numbers have to fit that space.
        if (item.badgeCount > 0) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                contentAlignment = Alignment.TopEnd,
                content = {
                    Box(
                        modifier = Modifier
                            .size(MaterialTheme.dimensions.mediumPadding)
                            .background(MaterialTheme.themeColors.highlight, CircleShape),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Text(
                            text = item.badgeCount.toString(),
                            modifier = Modifier.size(12.dp),
                            textAlign = TextAlign.Center,
                            style = ts11sp400wSurface()
                        )
                    }
                }
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is optional; without it the weighted spacer below still pushes the label to
            // the bottom.
            item.icon?.let { icon ->
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(65.dp)
                        .padding(top = MaterialTheme.dimensions.widgetViewMenuItemIconTopPadding),
                )
            }

            // The weight takes all height left in the fixed-size tile, keeping the label at the
            // bottom edge whatever the icon's height.
            VerticalSpacer(modifier = Modifier.weight(1f))

            // A null name renders as empty text, and a selected tile differs from the others only
            // in this label's style.
            Text(
                text = item.name ?: "",
                modifier = Modifier
                    .padding(
                        top = 3.dp,
                        bottom = MaterialTheme.dimensions.xSmallPadding
                    ),
                style = if (selected) ts14sp400wLorratixRed() else ts14sp400wOnBackground()
            )
        }
    }
}
