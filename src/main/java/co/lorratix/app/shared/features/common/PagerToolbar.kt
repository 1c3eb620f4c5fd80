/*
 * Draws a row of pager tab labels, one per page item, and reports taps by the item's index.
 * PagerToolbar spreads the labels evenly and marks one as selected. PagerText handles the tap and
 * the selected look for each label. The caller owns currentPage and must change it in onClicked
 * for the highlight to move.
 */
package co.lorratix.app.shared.features.common

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun PagerToolbar(
    modifier: Modifier = Modifier,
    pageItems: List<PageItem>,
    currentPage: Int,
    onClicked: (Int) -> Unit
) {
    // The caller's modifier is chained after fillMaxWidth, so the row spans the full width even
    // when no modifier is passed.
    Row(
        Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Selection compares each item's own index field, not its list position, so if no item
        // matches currentPage, no label is highlighted.
        pageItems.forEach {
            PagerText(
                titleRes = it.title,
                index = it.index,
                isSelected = it.index == currentPage,
                onClicked = onClicked
            )
        }
    }
}

@Composable
fun PagerText(
    @StringRes
    titleRes: Int,
    index: Int,
    isSelected: Boolean,
    onClicked: (Int) -> Unit
) {
    // Keying remember on onClicked and index keeps the same click lambda across recompositions
    // until either value changes.
    val onClick = remember(onClicked, index) { { onClicked(index) } }

    // The fixed height stops the row from resizing when the underline of the selected label
    // appears or disappears.
    Column(Modifier
        .height(MaterialTheme.dimensions.carConnectionPagerTextHeight)
        .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The minimum width matches the underline width, so the underline never extends past a
        // narrow label.
        Text(
            modifier = Modifier.widthIn(min = MaterialTheme.dimensions.carConnectionPagerLineWidth),
            text = stringResource(id = titleRes),
            color = if (isSelected) MaterialTheme.themeColors.highlight else Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        if (isSelected) {
            Divider(
                modifier = Modifier
                    .width(MaterialTheme.dimensions.carConnectionPagerLineWidth)
                    .height(2.dp)
                    .background(MaterialTheme.themeColors.highlight)
            )
        }
    }
}
