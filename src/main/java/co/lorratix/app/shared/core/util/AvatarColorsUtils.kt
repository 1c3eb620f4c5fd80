/*
 * Derives avatar colors from a name. The name's hash gives an RGB color, which is converted to
 * HSL. Its hue is turned back 33 degrees to make the gradient's lower end. The text is black or
 * white, chosen by lightness.
 */
package co.lorratix.app.shared.core.util

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.HSL
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

fun Color.rotateColor(degree: Float): Color {
    val hsl = toHSL()
    val hue = (hsl.hue + degree) % 360f
    // The % operator keeps the dividend's sign, so 10 - 33 gives -23, which this step moves up to
    // 337.
    val newHue = if (sign(hue) == sign(360f) || hue == 0f) hue else hue + 360f
    return Color.hsl(hue = newHue, saturation = hsl.saturation, lightness = hsl.lightness)
}

fun Color.getLightnessOfColor(): Float {
    val hsl = toHSL()
    return hsl.lightness
}

fun getAvatarColor(name: String): Color {
    val hash = name.hashCode()
    // Only the low 24 bits of the hash are used, one byte per channel, so each channel lies in 0
    // to 255.
    val red = (hash and 0xFF0000) shr 16
    val green = (hash and 0x00FF00) shr 8
    val blue = hash and 0x0000FF
    return Color(red, green, blue)
}

fun Color.toHSL(): HSL {
    // These channels are floats in 0..1, so lightness and saturation come out in 0..1 and hue in
    // degrees.
    val (r, g, b) = listOf(red, green, blue)
    val max = max(r, max(g, b))
    val min = min(r, min(g, b))
    val chroma = max - min
    val lightness = (max + min) / 2

    val hue = when {
        chroma == 0f -> 0f
        // When b > g this is negative. The mod below wraps it, so -30 becomes 330.
        max == r -> 60 * ((g - b) / chroma)
        max == g -> 60 * (2 + (b - r) / chroma)
        max == b -> 60 * (4 + (r - g) / chroma)
        else -> 60f
    }
    val saturation = if (chroma == 0f) {
        0f
    } else {
        min(1f, chroma / (1 - abs(2 * lightness - 1)))
    }

    return HSL(
        hue = hue.mod(360f),
        saturation = saturation,
        lightness = lightness
    )
}

fun getAvatarColors(
    name: String
): AvatarColors {
    val hsl = getAvatarColor(name).toHSL()
    val upperColor = Color.hsl(
        hue = hsl.hue,
        saturation = hsl.saturation,
        lightness = hsl.lightness
    )
    val lowerColor = upperColor.rotateColor(-33f)
    val gradient = Brush.linearGradient(listOf(upperColor, lowerColor))
    // Colors lighter than half get black text and darker ones get white.
    val text = if (upperColor.getLightnessOfColor() > .5f) Color.Black else Color.White
    return object : AvatarColors {
        override val gradient: Brush = gradient
        override val upperGradientColor: Color = upperColor
        override val lowerGradientColor: Color = lowerColor
        override val text = text
    }
}
