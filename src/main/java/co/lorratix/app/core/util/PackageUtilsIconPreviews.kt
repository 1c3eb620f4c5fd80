package co.lorratix.app.core.util

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import co.lorratix.app.features.packages.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * This gives an example of how to render an actual system "Drawable" with Compose.
 * Since all of the system's Icons are plain Drawables we can use Accompanist to render them
 *
 * @see [Accompanist Drawable Painter](https://google.github.io/accompanist/drawablepainter/)
 */
@Composable
internal fun PackageUtilsIconPreviews() {
    val context = LocalContext.current
    // checkNotNull throws IllegalStateException when the package is neither installed nor in the
    // registry.
    val icon = checkNotNull(PackageUtils.loadIconForPackageName(context, packageName = "com.Slack"))
    // The bitmap-backed Icon is turned back into a Drawable, because the painter only accepts
    // Drawables.
    val iconPainter = rememberDrawablePainter(icon.loadDrawable(context)) // from Accompanist
    Icon(painterResource(R.drawable.ic_slack_24), contentDescription = "")
    Icon(painter = iconPainter, contentDescription = "Icon")
}
