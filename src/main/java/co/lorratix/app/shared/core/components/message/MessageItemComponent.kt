/*
 * Lays a message out as one horizontal row: an icon, a weighted text column and an optional unread
 * dot. The top line of the text column pairs the title with a timestamp. Its second part comes
 * from the renderer that getRenderer resolves with the current context, drawn under a light grey
 * body2 text style.
 */
package co.lorratix.app.shared.core.components.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import co.lorratix.app.core.components.MessageTimestamp
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.model.message_item.getRenderer
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * One message row of a list: app icon, title and time, and below them the text the item's
 * renderer gives for lists, or its secondary text when it has no renderer. Unread items are
 * written in the unread weight and marked with a dot. A tap hands the item to onClick.
 */
@Composable
fun MessageItemComponent(
    item: MessageItem,
    modifier: Modifier = Modifier,
    onClick: (MessageItem) -> Unit = {},
) {
    // The context is used only by getRenderer below.
    val context = LocalContext.current
    val dimensions = MaterialTheme.dimensions
    // clickable comes before padding, so the padded edges are part of the tap area. The test tag
    // is built from the id, e.g. message_item_42.
    Row(
        modifier = modifier
            .testTag("message_item_${item.id}")
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(dimensions.listItemPadding),
        horizontalArrangement = Arrangement.spacedBy(dimensions.listItemSpacer),
        verticalAlignment = Alignment.Top,
    ) {
        val iconModifier = Modifier.size(dimensions.timelineIconSize)
        // A bitmap icon wins over a resource icon. With neither, no image is placed and the text
        // column starts at the row's edge.
        item.iconBitmap?.let {
            Image(bitmap = it.asImageBitmap(), contentDescription = item.appName, modifier = iconModifier)
        } ?: item.iconRes?.let {
            Image(painter = painterResource(it), contentDescription = item.appName, modifier = iconModifier)
        }
        // The weight gives the column all the width the icon and dot leave over, which keeps the
        // dot at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weighted so the timestamp keeps its natural width while a long title is cut to
                // one line with an ellipsis.
                Text(
                    text = item.primaryText,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.themeColors.onBackground,
                    fontSize = dimensions.timelineItemFontSize,
                    fontWeight = if (item.isUnread) dimensions.timelineUnreadItemFontWeight else dimensions.timelineItemFontWeight,
                    lineHeight = dimensions.timelineItemLineHeight,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                item.timestamp?.let {
                    MessageTimestamp(
                        timestamp = it,
                        style = MaterialTheme.typography.caption.copy(color = MaterialTheme.themeColors.textColorLightGrey),
                    )
                }
            }
            // Text that the renderer draws with LocalTextStyle, and the fallback below, picks up
            // body2 in light grey.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.body2.copy(color = MaterialTheme.themeColors.textColorLightGrey)
            ) {
                // The fallback Text is used when getRenderer returns null, and it keeps the
                // secondary text to two lines.
                item.getRenderer(context)?.RenderMessageForList(item) ?: Text(
                    text = item.secondaryText,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalTextStyle.current,
                )
            }
        }
        // The dot is xSmallPadding wide and is pushed down by xxSmallPadding to sit beside the
        // title line.
        if (item.isUnread) {
            Box(
                modifier = Modifier
                    .padding(top = dimensions.xxSmallPadding)
                    .size(dimensions.xSmallPadding)
                    .background(MaterialTheme.themeColors.highlight, CircleShape)
            )
        }
    }
}
