/*
 * Wraps memo content in a clickable, colored column whose width follows its widest child but never
 * drops below the theme's memoMinWidth. Callers choose the color and click action, and can
 * optionally set the outer horizontal inset and the corner shape.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import co.lorratix.app.ui.theme.dimensions

@Composable
fun MemoViewContainer(
    backgroundColor: Color,
    horizontalPadding: Dp = MaterialTheme.dimensions.xLargePadding,
    onClick: () -> Unit,
    shape: RoundedCornerShape = MemoShape(),
    content: @Composable ColumnScope.() -> Unit
) {
    // The order of modifiers sets the layout. Both paddings come before background, so they act as
    // uncolored outer margins. The width is then clamped to at least memoMinWidth and sized to the
    // content's max intrinsic width. Clickable comes last, so the click area matches the painted
    // box and leaves out the margins.
    Column(
        modifier = Modifier
            .padding(bottom = MaterialTheme.dimensions.xSmallPadding)
            .padding(horizontal = horizontalPadding)
            .widthIn(min = MaterialTheme.dimensions.memoMinWidth)
            .width(IntrinsicSize.Max)
            .background(
                color = backgroundColor,
                shape = shape
            )
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}
