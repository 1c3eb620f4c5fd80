/*
 * Offers two back-arrow composables that differ in how they handle a tap. One is an image that
 * pops a navigation controller's back stack or runs an optional callback. The other is a Material
 * icon button tinted onPrimary that runs a required callback. A preview shows one of them inside
 * the app theme.
 */
package co.lorratix.app.core.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions

/**
 * Both arguments are optional, so a caller can pass a controller, a callback or neither; when both
 * are given, only the controller is used.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    controller: NavController? = null,
    onClick: (() -> Unit)? = null
) {
    // Padding comes before the 28 dp size and clickable comes last, so only the 28 dp image takes
    // taps, while the layout grows by twice the vertical toolbar padding.
    Image(
        painter = painterResource(id = R.drawable.ic_back_arrow),
        contentDescription = null,
        modifier = modifier
            .padding(vertical = MaterialTheme.dimensions.toolbarArrowVerticalPadding)
            .size(28.dp)
            .clickable(
                onClick = {
                    // The navigation controller takes precedence over the click callback
                    if (controller != null) {
                        controller.popBackStack()
                    } else if (onClick != null) {
                        onClick()
                    } else {
                        // With neither set, a tap does nothing beyond logging this warning.
                        Log.w("BackButton component", "No onClick function available")
                    }
                }
            )
    )
}

@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(0.dp).then(modifier),
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary
        )
    }
}

@Composable
@Preview(name = "BackButton", group = "Components", showBackground = true)
private fun BackButtonPreview() {
    LorratixAppTheme(true) {
        BackButton {}
    }
}
