/*
 * Supplies default timeline weights, Black for unread and Normal for other items, and inherits the
 * line heights.
 */
package co.lorratix.app.ui.theme

import androidx.compose.ui.text.font.FontWeight

open class FontWeights(
    val timelineItemFontWeight: FontWeight = FontWeight.Normal,
    val timelineUnreadItemFontWeight: FontWeight = FontWeight.Black,
): LineHeights()
