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

        // Width is at least 100 and grows to the widest child; height is the sum of the children's heights
        val height = placeables.sumOf(Placeable::height)
        val width = maxOf(100, placeables.maxOfOrNull(Placeable::width) ?: 0)
        // The minimum width 100 is in raw pixels, not dp, so the slot's physical width changes with
        // screen density; height follows the children, giving 0 if there are none.
        layout(width = width, height = height) {
            // Children are stacked vertically and centred horizontally in the slot.
            var y = 0
            // Each child is centred on the middle of the slot, which is never narrower than it.
            placeables.forEach { placeable ->
                placeable.place(
                    x = width / 2 - placeable.width / 2,
                    y = y
                )
                // Record the y co-ord placed up to
                y += placeable.height
            }
        }
    }
}
