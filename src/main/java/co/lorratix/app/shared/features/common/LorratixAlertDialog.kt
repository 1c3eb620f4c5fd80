/*
 * Shows a modal dialog with a title, a subtitle and one right-aligned confirm action, taking all
 * text from string resource ids. The caller passes two callbacks: onDismissRequest goes to the
 * Compose Dialog, and onConfirmationClicked runs only from the action text. Neither callback
 * closes the dialog, so the caller has to stop composing it to hide it. Colours, corner radius and
 * paddings come from the app theme extensions, while font sizes are fixed in sp.
 */
package co.lorratix.app.shared.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * Each Int parameter must be a string resource id, because stringResource resolves it during
 * composition and throws when the id is unknown.
 */
@Composable
fun LorratixAlertDialog(
    title: Int,
    subtitle: Int,
    buttonText: Int,
    onConfirmationClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Dialog calls onDismissRequest when the user presses back or taps outside the content.
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.themeColors.menuBackgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.pairingDialogCornerRadius)
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The title gets medium top padding, while the subtitle and the action row get large
            // padding, so the title sits closer to the top edge.
            Text(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.mediumPadding),
                text = stringResource(title),
                fontSize = 26.sp,
                fontWeight = FontWeight.W400,
                color = MaterialTheme.themeColors.textColorLightGrey
            )

            Text(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.largePadding),
                text = stringResource(subtitle),
                fontSize = 18.sp,
                fontWeight = FontWeight.W400,
                color = MaterialTheme.themeColors.textColorLightGrey
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.largePadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer takes all leftover width, which pushes the action text to
                // the right end of the row.
                HorizontalSpacer(modifier = Modifier.weight(1f))
                // No colour is set here, so the text uses the default content colour rather than
                // the light grey of the lines above.
                Text(
                    modifier = Modifier
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding)
                        .clickable(onClick = onConfirmationClicked)
                        .padding(MaterialTheme.dimensions.carConnectionSmallPadding),
                    text = stringResource(buttonText),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
            }
        }
    }
}

@Preview
@Composable
fun LorratixAlertDialogPreview() {
    LorratixAlertDialog(
        title = R.string.title_confirm_shutdown,
        subtitle = R.string.paired_device_forget_device_confirmation_subtitle,
        buttonText = R.string.flags_answer_yes,
        onConfirmationClicked = {},
        onDismissRequest = {}
    )
}
