/*
 * Supplies two button labels as composable lambdas with a RowScope receiver, so a caller can pass
 * them as the content of a row-based button. Each draws a single Text in the theme's light grey at
 * 14 sp and weight 400. The forget-car label reads its text from a string resource, while the
 * cancel label uses fixed text.
 */
package co.lorratix.app.shared.features.car_pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The labels are mutable properties, so assigning a new lambda changes what any later composition
 * reading them draws.
 */
internal object ComposableSingletonsPairedDeviceScreenKt {

    // Label of the "forget car" button
    internal var forgetCarButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.paired_device_screen_forget_car),
            color = MaterialTheme.getThemeColors().textColorLightGrey,
            fontSize = 14.sp,
            fontWeight = FontWeight(400)
        )
    }

    // Label of the cancel button
    internal var cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = MaterialTheme.getThemeColors().textColorLightGrey,
            fontSize = 14.sp,
            fontWeight = FontWeight(400)
        )
    }
}
