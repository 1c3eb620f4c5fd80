/*
 * Draws a horizontal line along the bottom edge of a composable, behind its content. The dp width
 * is converted to pixels with the current density. The draw lambda is remembered with the pixel
 * width and the color as keys, so it is rebuilt only when either one changes.
 */
package co.lorratix.app.core.ext.modifier

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Adds a border at the bottom.
 *
 * @param strokeWidth Width of the bottom border
 * @param color Color of the bottom border
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color) = composed(
        factory = {
            val density = LocalDensity.current
            val strokeWidthPx = density.run { strokeWidth.toPx() }

            val onDraw = remember<DrawScope.() -> Unit>(strokeWidthPx, color) {
                {
                    val width = size.width
                    // The stroke is centred on its line, so it is raised by half its width to stay
                    // inside the bounds. For example, with a height of 48px and a 2px stroke, y is
                    // 47 and the stroke covers 46 to 48.
                    val height = size.height - strokeWidthPx / 2

                    // The line spans the full width at the same y, so it is always level.
                    drawLine(
                            color = color,
                            start = Offset(x = 0f, y = height),
                            end = Offset(x = width, y = height),
                            strokeWidth = strokeWidthPx
                    )
                }
            }

            val modifier = drawBehind(onDraw)

            modifier
        }

)
