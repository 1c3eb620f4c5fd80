/*
 * Describes an avatar's gradient brush, its two end colors and its text color.
 */
package co.lorratix.app.shared.core.util

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

interface AvatarColors {
    val gradient: Brush
    val upperGradientColor: Color
    val lowerGradientColor: Color
    val text: Color
}
