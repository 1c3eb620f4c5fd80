/*
 * Draws one timestamp string as a centered, pill-shaped label across the full row width, using the
 * theme's background and onBackground colors and the app's spacing dimensions.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import co.lorratix.app.ui.theme.dimensions

@Composable
fun MemoStickyHeader(timestamp: String) {
    // fillMaxWidth together with Arrangement.Center is what centers the label horizontally,
    // whatever the text length.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The order of modifiers matters: the first padding leaves a gap below the pill, outside
        // its color. The background then fills the remaining box as a CircleShape, and the second
        // padding insets the text inside that pill. Swapping the two paddings would move the gap
        // inside the colored shape. An empty string still gives a small, padded, empty pill.
        Text(
            text = timestamp,
            modifier = Modifier
                .padding(bottom = MaterialTheme.dimensions.xSmallPadding)
                .background(
                    color = MaterialTheme.colors.background,
                    shape = CircleShape
                )
                .padding(
                    horizontal = MaterialTheme.dimensions.mediumPadding,
                    vertical = MaterialTheme.dimensions.xxSmallPadding
                ),
            color = MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400
        )
    }
}
