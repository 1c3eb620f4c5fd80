/*
 * Renders one full-screen page of the subscription benefits carousel from a SubscribeCarouselItem.
 * A black Box holds an optional background image, drawn enlarged with a darkening gradient and a
 * light band along its bottom. A Column is placed over the image with the logo, the title, an
 * optional graphic and an optional subtitle. The preview functions render five sample pages built
 * from string and drawable resources.
 */
package co.lorratix.app.shared.features.subscription.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * The caller's modifier is chained after fillMaxSize and the black background, so it adds to them
 * rather than replacing them; the suppression covers the literal sizes such as 26.dp, 280.dp and
 * 1.5f.
 */
@Composable
@Suppress("MagicNumber")
fun BenefitsCarouselPage(
    data: SubscribeCarouselItem,
    modifier: Modifier = Modifier
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .then(modifier)) {
        // With no background the page stays plain black behind the column.
        data.background?.let { backgroundImg ->
            Image(
                painter = painterResource(backgroundImg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RectangleShape)
                    .graphicsLayer(
                        scaleX = 1.5f,
                        scaleY = 1.5f,
                        clip = true
                    )
                    .drawWithCache {
                        // calculate the gradient
                        val gradient = Brush.verticalGradient(
                            listOf(Color.Black, Color.Transparent),
                            startY = size.height / 4,
                            endY = size.height
                        )
                        // The gradient is built once in drawWithCache and reused until the size
                        // changes; each draw paints the image first, then the overlays in order.
                        onDrawWithContent {
                            drawContent()
                            // This is the same 280.dp that the column reserves as bottom padding,
                            // converted to pixels with the current density.
                            val rectHeight = 280.dp.toPx()
                            // With Multiply, the black part darkens the image and the transparent
                            // part leaves it unchanged; the default clamping keeps the top quarter
                            // fully black, fading out toward the bottom edge.
                            drawRect(gradient, blendMode = BlendMode.Multiply)
                            // Difference against white inverts the image colors inside the bottom
                            // band.
                            drawRect(
                                color = Color.White,
                                topLeft = Offset(0f, size.height - rectHeight),
                                size = size.copy(height = rectHeight),
                                blendMode = BlendMode.Difference
                            )
                            // A mostly opaque white is then drawn over the inverted band with
                            // normal blending, which lightens it heavily.
                            drawRect(
                                color = Color(0xBBFFFFFF),
                                topLeft = Offset(0f, size.height - rectHeight),
                                size = size.copy(height = rectHeight)
                            )
                        }
                    }
                    .clipToBounds(),
                contentScale = ContentScale.FillHeight
            )
        }
        // The bottom padding keeps the text and graphic out of the bottom band area, but these
        // draw calls sit after graphicsLayer, so the gradient and band are scaled by 1.5 about the
        // centre and clipped along with the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.dimensions.detailViewPadding, bottom = 280.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Align Start overrides the column's centring, so the logo sits at the left with 26.dp
            // inset.
            Image(
                painter = painterResource(R.drawable.ic_lorratix_logo_bright),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 26.dp)
                    .align(Alignment.Start)
            )
            VerticalSpacer()
            // The Row and the Text padding keep the title left-aligned with the same 26.dp inset
            // as the logo.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(data.title),
                    modifier = Modifier.padding(horizontal = 26.dp),
                    color = MaterialTheme.themeColors.highlight,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.h5
                )
            }

            // The spacer is drawn even when there is no graphic, so firstPadding always separates
            // the title from whatever follows.
            VerticalSpacer(data.firstPadding)

            // graphicSize is applied after fillMaxWidth, so the final size depends on how the two
            // constraints combine.
            data.graphic?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(data.graphicSize)
                )
            }
            // The subtitle brings its own default spacer, so pages without a subtitle end directly
            // at the graphic or the firstPadding gap.
            data.subtitle?.let {
                VerticalSpacer()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 26.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(it),
                        color = MaterialTheme.themeColors.onBackground,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        }
    }
}

/**
 * Each preview passes only a title, plus a graphic and/or a subtitle, leaving every other field,
 * including background, at the constructor defaults.
 */
@Preview(showBackground = true)
@Composable
fun SubscribeCarouselPagePreview() {
    LorratixAppTheme {
        BenefitsCarouselPage(
            SubscribeCarouselItem(
                R.string.subscribe_carousel_page_1_title,
                subtitle = R.string.subscribe_carousel_page_1_subtitle
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SubscribeCarouselPreviewPage2() {
    LorratixAppTheme {
        BenefitsCarouselPage(
            SubscribeCarouselItem(
                R.string.subscribe_carousel_page_2_title,
                graphic = R.drawable.img_benefits_carousel_page_2,
                subtitle = R.string.subscribe_carousel_page_2_subtitle
            )
        )

    }
}

@Preview(showBackground = true)
@Composable
fun SubscribeCarouselPreviewPage3() {
    LorratixAppTheme {
        BenefitsCarouselPage(
            SubscribeCarouselItem(
                R.string.subscribe_carousel_page_3_title,
                graphic = R.drawable.img_benefits_carousel_page_3,
                subtitle = R.string.subscribe_carousel_page_3_subtitle
            )
        )
    }
}

/**
 * Pages 4 and 5 are previewed on a Pixel 2 device profile and have a graphic but no subtitle.
 */
@Preview(showBackground = true, device = Devices.PIXEL_2)
@Composable
fun SubscribeCarouselPreviewPage4() {
    LorratixAppTheme {
        BenefitsCarouselPage(
            SubscribeCarouselItem(
                R.string.subscribe_carousel_page_4_title,
                graphic = R.drawable.img_benefits_carousel_page_4
            )
        )
    }
}

@Preview(showBackground = true, device = Devices.PIXEL_2)
@Composable
fun SubscribeCarouselPreviewPage5() {
    LorratixAppTheme {
        BenefitsCarouselPage(
            SubscribeCarouselItem(
                R.string.subscribe_carousel_page_5_title,
                graphic = R.drawable.img_benefits_carousel_page_5
            )
        )

    }
}
