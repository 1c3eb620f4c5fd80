/*
 * Stacks a translucent, clickable layer holding optional overlay content over caller content, with
 * both placed in one ConstraintLayout. The content box is linked to all four parent edges and
 * takes the caller's modifier. The overlay box is linked to the content box's edges, so it takes
 * the same size and position. When isVisible is false, the overlay is not composed and nothing
 * covers the content. The three previews show the hidden case, a fixed-size content case and a
 * fill-size content case.
 */
package co.lorratix.app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The default alpha is applied to the theme background colour, so the layer is 60% opaque over the
 * content.
 */
private const val OVERLAY_ALPHA = 0.6f

/**
 * A composable that overlays a translucent layer on top of the provided content.
 *
 * @param modifier The modifier to be applied to the content.
 * @param onClick The callback to be invoked when the overlay is clicked.
 * @param overlayTransparancy The alpha of the overlay background.
 * @param isVisible Whether the overlay should be visible.
 * @param overlayContent The content to be displayed in the overlay.
 * @param content The content shown beneath the overlay.
 */
@Composable
fun TranslucentOverlay(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    overlayTransparancy: Float = OVERLAY_ALPHA,
    isVisible: Boolean = true,
    overlayContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // We use ConstraintLayout to overlay the translucent overlay on top of the content.
    ConstraintLayout {
        // The overlay reference is constrained only when isVisible is true; otherwise it stays
        // unused.
        val (contentRef, overlayRef) = createRefs()

        // The caller's modifier comes after constrainAs, so any size or padding it sets shapes the
        // content box, and the overlay then follows that size. propagateMinConstraints passes the
        // box's minimum constraints on to the content.
        Box(
            modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .then(modifier),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
        ) {
            content()
        }

        // The check skips composing the overlay entirely rather than making it transparent, so no
        // click handler sits over the content while it is hidden.
        if (isVisible) {
            // The clickable modifier covers the whole overlay, so a tap anywhere on it calls
            // onClick.
            Box(
                modifier = Modifier
                    .constrainAs(overlayRef) {
                        top.linkTo(contentRef.top)
                        bottom.linkTo(contentRef.bottom)
                        start.linkTo(contentRef.start)
                        end.linkTo(contentRef.end)
                        // fillToConstraints stretches the overlay between the linked edges, so a
                        // 200dp square content box yields a 200dp square overlay.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .background(MaterialTheme.getThemeColors().background.copy(alpha = overlayTransparancy))
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                // The overlay content is centred within the overlay, as with the progress
                // indicator in the previews.
                overlayContent()
            }
        }

    }
}

@PreviewLightDark
@Composable
fun NotVisiblePreview() {
    LorratixAppTheme(true) {
        TranslucentOverlay(
            overlayContent = {
                CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
            },
            isVisible = false
        ) {
            // Because isVisible is false here, only this square is drawn.
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
            )
        }
    }
}

@PreviewLightDark
@Composable
fun VisiblePreview() {
    LorratixAppTheme(true) {
        TranslucentOverlay(
            overlayContent = {
                CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
            },
            isVisible = true
        ) {
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
            )
        }
    }
}

@PreviewLightDark
@Composable
fun TranslucentOverlayFittedVisiblePreview() {
    LorratixAppTheme(true) {
        TranslucentOverlay(
            overlayContent = {
                CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
            },
            isVisible = true
        ) {
            // The padding is applied before the background, so the coloured area is inset by 16dp.
            // The box itself still fills its size, so the overlay also covers that padded margin.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
            )
        }
    }
}
