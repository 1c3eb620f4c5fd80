package co.lorratix.app.core.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.lorratix.app.assets.R

/**
 * The Lorratix logo in its bright variant, for dark backgrounds.
 */
@Composable
fun LorratixLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_lorratix_logo_bright),
        contentDescription = null,
        modifier = modifier,
    )
}
