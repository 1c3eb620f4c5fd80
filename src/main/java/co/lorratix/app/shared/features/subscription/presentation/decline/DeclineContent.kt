/*
 * Builds a full-screen subscription decline screen from one SubscribeCarouselItem. It draws a
 * themed background with an optional cropped image, then a column holding the logo, title,
 * optional graphic, optional subtitle and two actions pushed to the bottom. The composable holds
 * no state: it reads resource ids from the item and hands taps to the two callbacks, so the caller
 * decides what closing or changing one's mind does. The preview runs it inside the app theme with
 * DeclineViewModel.data and no-op callbacks.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.subscription.presentation.common.SubscribeCarouselItem
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Requires title, primaryButtonText and secondaryButtonText on the item. Both button texts are
 * force-unwrapped with !!, so an item with a null button text throws a NullPointerException during
 * composition.
 */
@Composable
fun DeclineSubscriptionContent(data: SubscribeCarouselItem, onCloseApp: () -> Unit, onChangeMind: () -> Unit) {
    Box {
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.themeColors.background)
        ) {
            // A Box draws its later children on top, so this image sits behind the column. When
            // background is null, only the theme background colour shows. Crop fills the whole
            // screen and keeps the aspect ratio, trimming whatever overflows.
            data.background?.let { background ->
                Image(
                    painter = painterResource(background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.dimensions.detailViewPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // align(Alignment.Start) overrides the column's centred alignment for the logo
                // alone, keeping it at the left edge.
                Image(
                    painter = painterResource(R.drawable.ic_lorratix_logo_bright),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 26.dp)
                        .align(Alignment.Start)
                )

                VerticalSpacer()

                // The title sits in a full-width Row arranged at Start so that it hugs the left
                // padding instead of being centred by the Column.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 26.dp),
                        text = stringResource(data.title),
                        color = MaterialTheme.themeColors.highlight,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h5,
                    )
                }

                VerticalSpacer(32.dp)

                // With no graphic, nothing is emitted here, not even a spacer, so the subtitle
                // block follows the 32dp gap directly.
                data.graphic?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(data.graphicSize),
                    )
                }

                data.subtitle?.let {
                    // The 64dp gap sits inside the let block, so it appears only when a subtitle
                    // exists.
                    VerticalSpacer(64.dp)
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 35.dp),
                        text = stringResource(it),
                        color = MaterialTheme.themeColors.onBackground,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 28.sp
                        )
                    )
                }

                VerticalSpacer(32.dp)

                // The weighted spacer takes all height left in the bounded Box, which pushes both
                // buttons to the bottom. The fixed 32dp spacer before it keeps a minimum gap when
                // the content nearly fills the screen.
                VerticalSpacer(modifier = Modifier.weight(1f))

                // The button looks outlined: a transparent background, with the border and text
                // sharing one theme colour. The 65dp corner radius is larger than half the 40dp
                // height, so the corners clamp and give pill-shaped ends.
                Button(
                    onClick =onCloseApp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .height(40.dp),
                    shape = RoundedCornerShape(65.dp),
                    border = BorderStroke(1.dp, MaterialTheme.themeColors.subscribeCarouselButtonPrimary),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = MaterialTheme.themeColors.subscribeCarouselButtonPrimary
                    )
                ) {
                    Text(
                        text = stringResource(data.primaryButtonText!!),
                        textAlign = TextAlign.Center
                    )
                }
                // The secondary action is a text-only button placed under the outlined one and
                // inherits the column's centring.
                TextButton(
                    onClick = onChangeMind,
                ) {
                    Text(
                        text = stringResource(data.secondaryButtonText!!),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * The preview needs DeclineViewModel.data to set both button texts, or it fails at the !! unwraps.
 */
@Composable
@Preview
fun DeclineSubscriptionContentPreview() {
    LorratixAppTheme {
        DeclineSubscriptionContent(DeclineViewModel.data,
            {},{})
    }
}
