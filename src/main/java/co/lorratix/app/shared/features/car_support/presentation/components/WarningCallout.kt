/*
 * Draws a full-width, clickable warning card: a tinted rounded box with an accent stripe on its
 * leading edge, an icon, and a title above a subtitle, all taken from resource IDs. The previews
 * show it with its defaults and with the lock variant.
 */
package co.lorratix.app.shared.features.car_support.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * icon, title and subtitle are resource IDs resolved during composition by painterResource and
 * stringResource, so each must name an existing drawable or string. onClick defaults to a no-op,
 * so the card still responds to touch but does nothing.
 */
@Composable
fun WarningCallout(
    icon: Int = R.drawable.ic_add_new_car_warning,
    title: Int = R.string.gui_car_connection_no_vehicle_connected,
    subtitle: Int = R.string.gui_car_connection_connect_your_phone,
    onClick: () -> Unit = {}
) {
    // Padding comes before background, so it acts as an outer margin outside the tinted card.
    // Clickable comes last, so the touch area covers only the card and not that margin.
    // IntrinsicSize.Min gives the row its tallest child's minimum height, which gives the stripe's
    // fillMaxHeight a bounded height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.mediumPadding,
                vertical = MaterialTheme.dimensions.xxSmallPadding
            )
            .height(IntrinsicSize.Min)
            .background(
                color = MaterialTheme.themeColors.noVehicleConnectedBackground,
                shape = RoundedCornerShape(MaterialTheme.dimensions.roundedBoxCorner)
            )
            .clickable(onClick = onClick),
    ) {
        // Only the start corners are rounded, using the card's own radius, so the stripe follows
        // the card's left edge while its right edge stays square against the icon.
        Box(
            modifier = Modifier
                .width(7.dp)
                .fillMaxHeight()
                .background(
                    color = MaterialTheme.themeColors.highlight,
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.dimensions.roundedBoxCorner,
                        bottomStart = MaterialTheme.dimensions.roundedBoxCorner
                    )
                )
        )
        // A null contentDescription leaves the icon out of accessibility services, so the title
        // and subtitle carry the message.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 5.dp, top = MaterialTheme.dimensions.xSmallPadding, end = 2.dp)
                .size(28.dp)
        )
        Column {
            Text(
                text = stringResource(title),
                modifier = Modifier.padding(top = MaterialTheme.dimensions.xSmallPadding),
                color = MaterialTheme.themeColors.headerBackgroundColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(400)
            )
            Text(
                text = stringResource(subtitle),
                modifier = Modifier.padding(
                    top = 7.dp,
                    bottom = MaterialTheme.dimensions.carConnectionSmallPadding
                ),
                color = MaterialTheme.themeColors.headerBackgroundColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(400)
            )
        }
    }
}

/**
 * Wraps the callout in the app theme, which supplies the dimensions and themeColors values it
 * reads.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xffffff)
fun WarningPreviewCarConnection() {
    LorratixAppTheme {
        WarningCallout()
    }
}

/**
 * Passes the lock icon and lockdown strings to show the same layout with a different message.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xffffff)
fun WarningPreviewPin() {
    LorratixAppTheme {
        WarningCallout(
            icon = R.drawable.ic_lock_warning,
            title = R.string.gui_car_connection_locked,
            subtitle = R.string.gui_car_connection_active_lockdown
        )
    }
}
