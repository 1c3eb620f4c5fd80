/*
 * Draws a fixed-size, rounded icon button that shows a connected or not-connected car icon
 * depending on isConnected and runs the caller's onClick when tapped. The preview shows the
 * default, not-connected state.
 */
package co.lorratix.app.shared.features.car_support.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.getThemeColors

@Composable
fun CarConnectionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isConnected: Boolean = false
) {
    val shape = RoundedCornerShape(12.dp)
    // The surface background and the 40dp size come first, and the caller's modifier is chained
    // after them with then, so the caller adds to these defaults instead of replacing them.
    IconButton(
        modifier = Modifier
            .background(getThemeColors(MaterialTheme).surface, shape)
            .size(40.dp)
            .then(modifier),
        onClick = onClick
    ) {
        // The content description stays the same in both states, so screen readers are not told
        // whether the car is connected.
        Icon(
            painter = painterResource(
                if (isConnected) R.drawable.ic_car_connected else R.drawable.ic_car_not_connected
            ),
            contentDescription = "Car connection state",
            tint = Color.Unspecified // Use original icon color
        )
    }
}

@Preview
@Composable
fun CarConnectionButtonPreview() {
    LorratixAppTheme(true) {
        // isConnected is left at its default of false, so this preview only shows the
        // not-connected icon.
        CarConnectionButton(onClick = { /* noop */ })
    }
}
