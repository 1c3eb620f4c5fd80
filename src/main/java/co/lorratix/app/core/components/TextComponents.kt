/*
 * Provides composable text wrappers and a set of theme-based TextStyle factories. ButtonText,
 * PrimaryText and SecondaryText each render with the theme's body1 typography. BodyText turns
 * single line breaks into paragraph breaks before it renders. Each style factory combines a size,
 * a weight and a colour read from MaterialTheme.themeColors through textStyle.
 */
package co.lorratix.app.core.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import co.lorratix.app.ui.theme.themeColors

@Composable
fun ButtonText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun PrimaryText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun SecondaryText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun BodyText(text: String, style: TextStyle) {
    // For example, "a\nb" becomes "a\n\nb". "a\n\nb" is left as it is, because its first newline
    // is followed by a newline and its second is preceded by one. "a\n> q" is left as it is too. A
    // newline at the very end of the text is also kept, because the lookahead needs a following
    // character.
    Text(
        // Regex explanation: a single newline is replaced with a
        // double newline, unless it is followed by another newline
        // or by `>` (blockquotes always begin with `>`).
        text = text.replace(Regex("""(?<!\n)\n(?=[^>\n])"""), "\n\n"),
        style = style,
    )
}

// Text styles named by size, weight and colour: ts14sp400wSurface is 14sp, weight 400, in the
// theme's surface colour.
private fun textStyle(size: TextUnit, weight: Int, color: Color) =
    TextStyle(fontSize = size, fontWeight = FontWeight(weight), color = color)

@Composable
fun ts9sp400wSurface() = textStyle(9.sp, 400, MaterialTheme.themeColors.surface)

@Composable
fun ts9sp700wSurface() = textStyle(9.sp, 700, MaterialTheme.themeColors.surface)

@Composable
fun ts10sp400wSurface() = textStyle(10.sp, 400, MaterialTheme.themeColors.surface)

@Composable
fun ts10sp700wSurface() = textStyle(10.sp, 700, MaterialTheme.themeColors.surface)

/**
 * The colour comes from the theme's widgetTileBlue.
 */
@Composable
fun ts10sp700wTextBlue() = textStyle(10.sp, 700, MaterialTheme.themeColors.widgetTileBlue)

@Composable
fun ts11sp400wSurface() = textStyle(11.sp, 400, MaterialTheme.themeColors.surface)

@Composable
fun ts12sp400wSurface() = textStyle(12.sp, 400, MaterialTheme.themeColors.surface)

@Composable
fun ts12sp700wSurface() = textStyle(12.sp, 700, MaterialTheme.themeColors.surface)

@Composable
fun ts12sp700wSuccessGreen() = textStyle(12.sp, 700, MaterialTheme.themeColors.success)

@Composable
fun ts14sp400wSurface() = textStyle(14.sp, 400, MaterialTheme.themeColors.surface)

@Composable
fun ts14sp400wOnBackground() = textStyle(14.sp, 400, MaterialTheme.themeColors.onBackground)

@Composable
fun ts14sp400wLink() = textStyle(14.sp, 400, MaterialTheme.themeColors.linkActiveColor)

/**
 * The colour is the theme's primary colour.
 */
@Composable
fun ts14sp400wLorratixRed() = textStyle(14.sp, 400, MaterialTheme.themeColors.primary)

@Composable
fun ts14sp700wSuccessGreen() = textStyle(14.sp, 700, MaterialTheme.themeColors.success)
