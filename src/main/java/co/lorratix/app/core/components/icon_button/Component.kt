/*
 * Draws an icon button whose colours follow an active flag, with an optional caption below it.
 * Tint, border and background colours are picked from the theme first. They are then applied as
 * modifiers on the Material icon button. That button and the caption go into a custom layout,
 * which places them one after another in composition order.
 */
package co.lorratix.app.core.components.icon_button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Required iconImageVector is the only parameter without a default; when contentDescription is
 * null the caption text is used for accessibility instead.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isActive: Boolean = false,
    iconImageVector: ImageVector,
    contentDescription: String? = null,
    outline: Boolean = true,
    borderShape: Shape = CircleShape,
    borderColors: IconButton.BorderColors? = null,
    borderWidth: Dp = 1.dp,
    text: String? = null
) {
    // Active state swaps the surface background for primary, so the tint switches to onPrimary to
    // stay readable; this tint is also the border fallback.
    val onSurfaceColor =
        if (isActive)
            MaterialTheme.themeColors.onPrimary
        else
            MaterialTheme.themeColors.onSurface

    // Caller-supplied colours win per state, and a null borderColors or a null entry for that
    // state falls back to the tint.
    val borderColor =
        if (isActive)
            borderColors?.active ?: onSurfaceColor
        else
            borderColors?.inactive ?: onSurfaceColor

    val backgroundColor =
        if (isActive)
            MaterialTheme.themeColors.primary
        else
            MaterialTheme.themeColors.surface

    // The border is added before the clip and background, and the caller's modifier comes last, so
    // that modifier shapes only the button and never the caption.
    Layout(
        content = {
            MaterialIconButton(
                onClick = onClick,
                modifier = (
                        if (outline)
                            Modifier
                                .border(
                                    width = borderWidth,
                                    color = borderColor,
                                    shape = borderShape,
                                )
                        else
                            Modifier
                        )
                    .clip(borderShape)
                    .background(backgroundColor)
                    .then(modifier),
                content = {
                    Icon(
                        imageVector = iconImageVector,
                        contentDescription = contentDescription ?: text,
                        tint = onSurfaceColor
                    )
                }
            )

            if (!text.isNullOrBlank()) {
                // Spacer and caption are added only for non-blank text, so the layout then has
                // three children instead of one.
                VerticalSpacer()
                Text(
                    text = text,
                    color = MaterialTheme.themeColors.primary,
                    textAlign = TextAlign.Center,
                    softWrap = true,
                    style = MaterialTheme.typography.button.copy(
                        fontSize = MaterialTheme.dimensions.navFontSize
                    )
                )
            }
        },
        // Stacks children vertically, each centred horizontally in a layout as wide as the widest child
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>, constraints: Constraints
            ): MeasureResult {
                // Every child gets the full incoming constraints rather than the space left by
                // earlier siblings.
                val placeables = measurables.map { measurable ->
                    measurable.measure(constraints = constraints)
                }

                // Heights are summed without coercion to the constraints, e.g. button 48, spacer 8
                // and caption 16 give 72.
                val totalHeight = placeables.fold(0) { acc, placeable ->
                    acc + placeable.height
                }

                // An empty child list gives 0, which is then raised to minWidth; with a 48-wide
                // button and an 80-wide caption the width is 80.
                val width = (placeables.maxOfOrNull { it.width } ?: 0)
                    .coerceIn(constraints.minWidth, constraints.maxWidth)

                return layout(width, totalHeight) {
                    // Running vertical offset. In the example above the button sits at
                    // x=(80-48)/2=16, y=0, and the caption at y=56.
                    var yPosition = 0
                    placeables.forEach { placeable ->
                        placeable.place((width - placeable.width) / 2, yPosition)
                        yPosition += placeable.height
                    }
                }
            }
        }
    )
}
