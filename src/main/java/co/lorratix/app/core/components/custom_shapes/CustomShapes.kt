package co.lorratix.app.core.components.custom_shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class CustomShapes {
    /**
     * A shape class that creates an outline with rounded corners at the bottom of the shape.
     *
     * This class is used to create an outline with rounded corners at the bottom of the shape.
     * The size of the rounded corner can be customized by passing the desired size in dp
     * as a parameter to the constructor. The default value is 6.dp.
     *
     * @param bottomCornerSize the size of the rounded corner in dp
     * @constructor Creates a new RoundedLowerCorner with the specified bottom corner size.
     */
    class RoundedLowerCorner(private val bottomCornerSize: Dp = 6.dp) : Shape {
        /**
         * Creates an outline with rounded corners at the bottom of the shape.
         *
         * This method creates an outline with rounded corners at the bottom of the shape.
         * The size of the rounded corner is determined by the `bottomCornerSize` property.
         *
         * @param size the size of the shape
         * @param layoutDirection the layout direction of the shape
         * @return the outline of the shape with rounded corners at the bottom
         */
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            // Path coordinates are in pixels, so the dp corner size goes through the current
            // density; at density 2.0 the default 6.dp becomes 12px.
            val cornerSize = with(density) { bottomCornerSize.toPx() }
            val path = Path().apply {
                // Runs from the top-left down the left side, along the bottom and up the right
                // side; the path ends at the top-right without a closing segment.
                moveTo(0f, 0f)
                lineTo(0f, size.height - cornerSize)
                // The arc box is a 2×cornerSize square in the bottom-left. Sweeping -90° from 180°
                // goes from its left point to its bottom point, e.g. (0, 88) to (12, 100) for
                // height 100 and 12px.
                arcTo(
                    rect = Rect(Offset(0f, size.height - 2 * cornerSize), Size(2 * cornerSize, 2 * cornerSize)),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
                lineTo(size.width - cornerSize, size.height)
                // Mirrors the first arc, going from the bottom point (90°) of the bottom-right
                // square to its right point (0°).
                arcTo(
                    rect = Rect(Offset(size.width - 2 * cornerSize, size.height - 2 * cornerSize), Size(2 * cornerSize, 2 * cornerSize)),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
                lineTo(size.width, 0f)
            }
            return Outline.Generic(path)
        }
    }
}
