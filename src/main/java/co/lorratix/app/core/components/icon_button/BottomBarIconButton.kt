package co.lorratix.app.core.components.icon_button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

import co.lorratix.app.ui.theme.themeColors

@Composable
fun BottomBarIconButton(
    onClick: () -> Unit = {},
    isActive: Boolean = false,
    iconImageVector: ImageVector,
    contentDescription: String? = null
) {
    // Only the circular background shows the active state; the icon tint is the same either way.
    val backgroundColor = when {
        isActive -> MaterialTheme.themeColors.gray50
        else -> MaterialTheme.themeColors.bottomBarBackground
    }
    Layout(
        content = {
            IconButton(
                onClick = onClick, modifier = Modifier.background(
                    color = backgroundColor, shape = CircleShape
                )
            ) {
                Icon(
                    iconImageVector,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(47.dp),
                    tint = MaterialTheme.themeColors.headerNavigationBackgroundColor,
                )
            }
        },
    ) { measurables, constraints ->
        val placeables = measurables.map { measurable ->
            // Measure each children
            measurable.measure(constraints)
        }

        // Fixed width; height is the sum of the children's heights
        val height = placeables.sumOf(Placeable::height)
        // Width 100 is in raw pixels, not dp, so the slot's physical width changes with screen
        // density; height follows the children, giving 0 if there are none.
        layout(width = 100, height = height) {
            // Children are stacked vertically and centred horizontally around x = 50.
            var y = 0
            // Each child is centred on x = 50; a child wider than 100 px gets a negative x, e.g.
            // 150 px wide is placed at x = -25.
            placeables.forEach { placeable ->
                placeable.place(
                    x = 50 - placeable.width / 2,
                    y = y
                )
                // Record the y co-ord placed up to
                y += placeable.height
            }
        }
    }
}
