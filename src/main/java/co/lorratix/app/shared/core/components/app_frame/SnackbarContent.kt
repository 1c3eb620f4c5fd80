/*
 * Renders a snackbar message with a tappable OK label beside it, taking its padding and colors
 * from the app theme. The message and the label sit side by side in one Row, and clicking the
 * label dismisses the snackbar through the SnackbarData it was given.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

val SnackbarContent: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        modifier = Modifier.padding(MaterialTheme.dimensions.mediumPadding),
        backgroundColor = MaterialTheme.themeColors.snackBarBackground,
        contentColor = MaterialTheme.themeColors.headerNavigationBackgroundColor,
        content = {
            Row {
                // A weight of 1f gives the message all the width left after the unweighted OK
                // label is measured, so a long message wraps and does not push the label out of
                // the row.
                Text(
                    text = data.message,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.themeColors.headerNavigationBackgroundColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
                // Padding comes before clickable in the modifier chain, so the end gap lies
                // outside the tap area; a click calls dismiss on the SnackbarData, which closes
                // this snackbar.
                Text(
                    text = stringResource(R.string.gui_btn_ok),
                    modifier = Modifier
                        .padding(end = MaterialTheme.dimensions.smallPadding)
                        .clickable { data.dismiss() },
                    color = MaterialTheme.themeColors.highlight,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    )
}
