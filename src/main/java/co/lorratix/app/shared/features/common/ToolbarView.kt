/*
 * Draws a full-width header row with a back button, a title and an optional icon pinned to the far
 * end, using theme colors and dimensions. The caller supplies the back action and decides whether
 * the end icon appears; the row holds no state.
 */
package co.lorratix.app.shared.features.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.core.components.BackButton
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * endToolbarIcon is a drawable resource id passed to painterResource; null leaves the row with
 * only the back button and title.
 */
@Composable
fun ToolbarView(title: String, endToolbarIcon: Int?, onBackPressed: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.themeColors.headerBackgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(modifier = Modifier.padding(start = MaterialTheme.dimensions.mediumPadding), onClick = onBackPressed)
        // The 3 dp bottom padding is part of the text's measured box, so centering that box places
        // the glyphs about 1.5 dp above the row's center.
        Text(
            text = title,
            modifier = Modifier.padding(start = MaterialTheme.dimensions.mediumPadding, bottom = 3.dp),
            color = MaterialTheme.themeColors.textColorLightGrey,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
        )
        // Weight 1 takes all remaining width, pushing the icon to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription leaves the icon unlabeled for accessibility services.
        endToolbarIcon?.let { icon ->
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(MaterialTheme.dimensions.toolbarEndIconPadding)
            )
        }
    }
}

/**
 * Preview supplies a sample title and icon with a no-op back action.
 */
@Preview
@Composable
fun ToolbarViewPreview() {
    ToolbarView(
        title = "car connection",
        endToolbarIcon = R.drawable.ic_car_connection_toolbar_icon,
        onBackPressed = {},
    )
}
