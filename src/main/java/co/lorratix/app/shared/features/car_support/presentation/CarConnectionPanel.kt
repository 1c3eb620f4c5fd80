/*
 * Fills the screen with a car connection status view: a logo at the top, then a status message,
 * then an illustration. Both the message and the illustration come from a single connected flag,
 * which is derived from CarConnectionState. The two previews render the panel with CONNECTED and
 * with DISCONNECTED.
 */
package co.lorratix.app.shared.features.car_support.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.getDimensions
import co.lorratix.app.ui.theme.getThemeColors

@Composable
fun CarConnectionPanel(
    carConnectionState: CarConnectionState
) {
    // Only CONNECTED counts as connected. Every other state value shows the not-connected message
    // and image.
    val isConnected = carConnectionState == CarConnectionState.CONNECTED
    Column(
        modifier = Modifier
            .background(getThemeColors(MaterialTheme).background)
            .fillMaxSize()
            .padding(getDimensions(MaterialTheme).detailViewPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is decorative, so its content description is null. It is sized to the theme's
        // bottomBarItemHeight in both width and height.
        Image(
            painter = painterResource(id = R.drawable.ic_livilflags_white),
            modifier = Modifier
                .size(getDimensions(MaterialTheme).bottomBarItemHeight),
            contentDescription = null
        )
        VerticalSpacer(32.dp)
        // The text uses the h5 style with its font size overridden to 18sp. It is centered and
        // drawn in onBackground so it stays readable on the panel's background.
        Text(
            text = stringResource(
                if (isConnected) R.string.gui_label_car_connection_panel_connected
                else R.string.gui_label_car_connection_panel_not_connected
            ),
            color = getThemeColors(MaterialTheme).onBackground,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 18.sp
            ),
            textAlign = TextAlign.Center
        )
        VerticalSpacer(32.dp)
        // The test tag ends with the state's string form, not the connected flag. This lets tests
        // tell which state was passed in, even though all non-connected states share the same
        // image.
        Image(
            modifier = Modifier.testTag("car_connection_panel_image_$carConnectionState"),
            painter = painterResource(
                if (isConnected) R.drawable.android_auto_connected
                else R.drawable.android_auto_not_connected
            ),
            contentDescription = null
        )
    }
}

@Preview
@Composable
fun CarConnectionPanelPreviewConnected() {
    // Each preview passes true to the theme and differs only in the connection state it renders.
    LorratixAppTheme(true) {
        CarConnectionPanel(
            carConnectionState = CarConnectionState.CONNECTED
        )
    }
}

@Preview
@Composable
fun CarConnectionPanelPreviewDisconnected() {
    LorratixAppTheme(true) {
        CarConnectionPanel(
            carConnectionState = CarConnectionState.DISCONNECTED
        )
    }
}
