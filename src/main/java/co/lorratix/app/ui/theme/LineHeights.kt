/*
 * Base of the text-style chain, giving default timeline and headline line heights in sp.
 */
package co.lorratix.app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

open class LineHeights(
    val timelineItemLineHeight: TextUnit = 24.sp,
    val timelineHeadlineItemLineHeight: TextUnit = 26.sp,
)
