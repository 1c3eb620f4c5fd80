package co.lorratix.app.core.ext.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Dp

/**
 * Adds an elevation at the bottom.
 *
 * @param elevation Height of the elevation at the bottom.
 */
fun Modifier.bottomElevation(elevation: Dp): Modifier {
    return this.then(
            Modifier.drawWithContent {
                val elevationPx = elevation.toPx()

                val width = size.width
                // The clip reaches elevationPx below the bounds so drawing just beneath the
                // content isn't cut off. For example, 100px height with 8px elevation clips at
                // 108.
                val height = size.height + elevationPx

                // The top and left edges stay at 0, so anything drawn above or left of the bounds
                // is cut.
                clipRect(0f, 0f, width, height, ClipOp.Intersect) {
                    this@drawWithContent.drawContent()
                }
            }
    )
}
