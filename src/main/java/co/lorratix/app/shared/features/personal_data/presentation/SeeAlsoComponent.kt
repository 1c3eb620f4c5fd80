/*
 * Renders a "see also" block on the personal data screen: a centred heading followed by two
 * full-width tappable rows, each showing a caller-supplied label with a trailing arrow icon. The
 * caller owns both labels and both click handlers; the component keeps no state and only forwards
 * taps. Both rows are built from the same nested Row structure and differ only in label and
 * callback, so a layout change to one should be mirrored in the other.
 */
package co.lorratix.app.shared.features.personal_data.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.getDimensions
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Stateless: recomposes from its four parameters alone, and each callback fires once per tap on
 * its own row.
 */
@Composable
fun SeeAlsoComponent(
    firstItemLabel: String,
    secondItemLabel: String,
    onClickFirst: () -> Unit,
    onClickSecond: () -> Unit
) {
    // The 32 dp bottom padding separates this block from whatever the parent places beneath it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centring needs both fillMaxWidth and TextAlign.Center, because without the full width
        // the text box only wraps its content and there is nothing to centre within. At 18 sp the
        // heading is larger than the 16 sp item labels.
        Text(
            text = stringResource(id = co.lorratix.app.assets.R.string.gui_label_see_also),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.getThemeColors().highlight,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 18.sp)
        )

        VerticalSpacer(height = 16.dp)

        // The click handler sits on this outer Row, so the whole padded width responds to taps,
        // not just the label or the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = true,
                    onClick = onClickFirst
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied inside the clickable area, so the 8 dp vertical padding enlarges
            // the touch target as well as the visual spacing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.getDimensions().detailViewSpacing,
                        vertical = 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = firstItemLabel,
                    color = MaterialTheme.getThemeColors().personalDataSettingsItemTextColor,
                    style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp)
                )

                // The weight(1f) spacer takes all leftover width in this Row, pushing the icon to
                // the end edge whatever the label length.
                HorizontalSpacer(
                    modifier = Modifier.weight(1f)
                )

                // contentDescription is null because the label beside it already carries the row's
                // meaning for accessibility services.
                Icon(
                    imageVector = ImageVector.vectorResource(id = co.lorratix.app.core.R.drawable.ic_pursue_24),
                    tint = MaterialTheme.getThemeColors().personalDataSettingsItemTextColor,
                    contentDescription = null
                )
            }
        }

        // Same structure as the first row, wired to onClickSecond.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = true,
                    onClick = onClickSecond
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.getDimensions().detailViewSpacing,
                        vertical = 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label and icon share the same item colour as the first row, keeping the two
                // rows visually identical.
                Text(
                    text = secondItemLabel,
                    color = MaterialTheme.getThemeColors().personalDataSettingsItemTextColor,
                    style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp)
                )

                HorizontalSpacer(
                    modifier = Modifier.weight(1f)
                )

                Icon(
                    imageVector = ImageVector.vectorResource(id = co.lorratix.app.core.R.drawable.ic_pursue_24),
                    tint = MaterialTheme.getThemeColors().personalDataSettingsItemTextColor,
                    contentDescription = null
                )
            }
        }
    }
}
