/*
 * Draws a car-connection icon button on a themed surface with rounded end corners. It picks its
 * drawable from isConnected and passes taps to onClick. The preview renders the default
 * disconnected button and the connected one inside LorratixAppTheme.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

@Composable
fun CarConnectionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isConnected: Boolean = false
) {
    // Only the end-side corners are rounded, so the start side stays square.
    val shape = RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)

    // The caller's modifier is chained after the background and the fixed 45 by 40 dp size, so it
    // adds to them instead of replacing them.
    IconButton(
        modifier = Modifier
            .background(
                color = MaterialTheme.themeColors.surface,
                shape
            )
            .width(45.dp)
            .height(40.dp)
            .then(modifier),
        onClick = onClick
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the content
        // color.
        Icon(
            painter = painterResource(
                id = if (isConnected) {
                    R.drawable.ic_car_connected
                } else {
                    R.drawable.ic_car_not_connected
                }
            ),
            contentDescription = "Car connection state",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun CarConnectionButtonPreview() {
    LorratixAppTheme(true) {
        CarConnectionButton(onClick = { })

        CarConnectionButton(onClick = { }, isConnected = true)
    }
}
