/*
 * Supplies default nav and timeline text sizes, and its superclass chain always gets default
 * weights and line heights.
 */
package co.lorratix.app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

open class FontSizes(
    val navFontSize: TextUnit = 12.sp,
    val timelineItemFontSize: TextUnit = 16.sp,
): FontWeights()
