/*
 * Draws a tappable full-width row with an icon on the left and a title above a subtitle, all taken
 * from resource ids, plus a preview that fills it with the add-new-car icon and texts.
 */
package co.lorratix.app.shared.features.car_support.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Holds no state: the caller passes the icon and string resource ids and gets a callback on tap.
 * The caller's modifier comes first in the chain, so its settings are applied before the fixed
 * width, padding, height and background.
 */
@Composable
fun PairingConfigActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    onClicked: () -> Unit
) {
    // Padding is applied before background and clickable, so the rounded background and the touch
    // area sit inside the horizontal margin rather than spanning the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.mediumPadding,
            )
            .height(MaterialTheme.dimensions.pairingConfigActionButtonHeight)
            .background(
                MaterialTheme.themeColors.widgetNavItemBackground,
                RoundedCornerShape(4.dp),
            )
            .clickable { onClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services,
        // leaving the two texts to describe the row.
        Image(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.dimensions.xSmallPadding)
                .size(47.dp)
        )
        // The column is only as tall as its texts, and the row's CenterVertically centres them as
        // one block within the fixed row height.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(title),
                color = MaterialTheme.themeColors.textColorLightGrey,
                fontSize = 18.sp,
                fontWeight = FontWeight(400)
            )
            // Because the column is centred as a whole, this 4.dp bottom padding lifts both texts
            // 2.dp above the row's centre.
            Text(
                modifier = Modifier
                    .padding(bottom = 4.dp),
                text = stringResource(subtitle),
                color = MaterialTheme.themeColors.textColorGrey,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
            )
        }
    }
}

/**
 * Used for preview only; the empty onClicked means a tap does nothing.
 */
@Preview
@Composable
fun AddNewCarViewPreview() {
    PairingConfigActionButton(
        icon = R.drawable.ic_add_new_car_icon,
        title = R.string.gui_car_connection_add_new_car,
        subtitle = R.string.gui_car_connection_open_the_car_app,
        onClicked = { }
    )
}
