/*
 * Shows the last tutorial page as a vertical, horizontally centred stack: a close icon, a title,
 * images with explanatory texts, a contact button and a primary button. The page holds no state.
 * Its only outputs are the two callbacks the caller passes in. onDismiss is wired to both the
 * close icon and the bottom button, so either one ends the page the same way, and onContactClick
 * fires only from the outlined button. The preview draws the page inside the app theme within a
 * full-height column.
 */
package co.lorratix.app.shared.features.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun TutorialClosingPage(
    onDismiss: () -> Unit,
    onContactClick: () -> Unit
) {
    // The column fills the width, and its children are centred horizontally inside the
    // detailViewPadding. Arrangement.Top stacks the content from the top, so any extra height
    // stays below the last button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.dimensions.detailViewPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A full-width row with End arrangement puts the single close button at the right edge,
        // while the rest of the column stays centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            IconButton(onClick = onDismiss) {
                // A null content description marks the icon as decorative for accessibility
                // services, so the button itself carries no spoken label.
                Icon(imageVector = Icons.Rounded.Close, null)
            }
        }

        Text(
            text = stringResource(id = R.string.gui_label_tutorial),
            style = MaterialTheme.typography.body1
        )

        // Called with no argument, this spacer uses VerticalSpacer's default height, unlike the
        // explicit 40.dp and 12.dp gaps further down.
        VerticalSpacer()

        // Only the height is fixed here, at 140.dp, and no width is set.
        Image(
            modifier = Modifier
                .height(140.dp),
            painter = painterResource(R.drawable.ic_livilflags_white),
            contentDescription = null
        )
        // TextAlign.Center centres each wrapped line, whereas the column's alignment only centres
        // the text block as a whole.
        Text(
            stringResource(R.string.gui_label_tutorial_closing_connect_aa),
            textAlign = TextAlign.Center
        )
        VerticalSpacer(40.dp)

        Image(
            modifier = Modifier
                .height(50.dp),
            painter = painterResource(R.drawable.ic_androidauto),
            contentDescription =  null
        )
        VerticalSpacer(40.dp)

        Text(
            stringResource(R.string.gui_label_tutorial_closing_feedback),
            textAlign = TextAlign.Center
        )

        VerticalSpacer(40.dp)

        // A 100.dp corner radius is larger than half the button's height, so the corners clamp to
        // a full pill shape. The transparent background leaves only the outline and content drawn
        // over the page.
        OutlinedButton(
            onClick = onContactClick,
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent
            )
        ) {
            Icon(
                imageVector = Icons.Filled.Feedback,
                contentDescription =  null
            )
            // This puts an 8.dp horizontal gap between the feedback icon and the button label.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.gui_caption_contact_lorratix)
            )
        }
        VerticalSpacer(12.dp)

        Image(
            modifier = Modifier.height(96.dp),
            painter = painterResource(R.drawable.ic_lorratix_logo_bright),
            contentDescription = null
        )
        VerticalSpacer(12.dp)

        // This is the primary exit, styled with the theme's primary button colours. It triggers
        // the same onDismiss as the close icon.
        Button(
            onClick = onDismiss,
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.themeColors.primaryButtonBackground,
                contentColor = MaterialTheme.themeColors.onPrimaryButtonBackground
            )
        ) {
            Text(stringResource(id = R.string.gui_caption_lets_go))

            // Declared after the text, the chevron is drawn trailing the label.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
fun TutorialClosingPagePreview() {
    LorratixAppTheme(true) {
        // Background is applied before padding, so the 8.dp padding area is also coloured.
        // fillMaxHeight with SpaceAround centres the page vertically in the preview.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(8.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TutorialClosingPage(
                onDismiss = {  },
                onContactClick = {}
            )
        }
    }
}
