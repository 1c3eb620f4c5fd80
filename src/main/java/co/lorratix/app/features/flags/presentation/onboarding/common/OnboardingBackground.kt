/*
 * Draws a full-size onboarding background image that is enlarged and darkened toward the bottom.
 * The image fills the height, is scaled 1.5x inside a clipped graphics layer, and then has a
 * vertical gradient multiplied over it so the lower part fades to black.
 */
package co.lorratix.app.features.flags.presentation.onboarding.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import co.lorratix.app.assets.R

@Composable
internal fun OnboardingBackground() {
    Image(
        painter = painterResource(
            id = R.drawable.subs_bg_1
        ),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clip(
                shape = RectangleShape
            )
            .graphicsLayer(
                scaleY = 1.5f,
                scaleX = 1.5f,
                clip = true,
            )
            .drawWithCache {
                // The gradient starts at a quarter of the height: for an 800 px height it is
                // transparent above y=200 and reaches full black at y=800.
                val gradient = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color.Black),
                    startY = size.height / 4f,
                    endY = size.height
                )

                onDrawWithContent {
                    // Content must be drawn first, because the rectangle after it multiplies those
                    // pixels: transparent leaves them unchanged and black turns them black.
                    drawContent()
                    drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                }
            }
            .clipToBounds()
        ,
        contentScale = ContentScale.FillHeight,
    )
}
