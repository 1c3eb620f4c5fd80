package co.lorratix.app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import co.lorratix.app.core.UiMode
import co.lorratix.app.ui.theme.lorratix.LorratixTheme

/**
 * LorratixAppTheme provides only LocalColors, so dimensions, icons and shapes always resolve to these
 * LorratixTheme defaults.
 */
private val LocalColors = staticCompositionLocalOf { LorratixTheme.lightColorPalette }
private val LocalDimensions = staticCompositionLocalOf { LorratixTheme.dimensions }
private val LocalIcons = staticCompositionLocalOf { LorratixTheme.appIcons }
private val LocalShapes = staticCompositionLocalOf { LorratixTheme.shapes }

/**
 * darkTheme defaults to true, so callers get the dark palette unless they pass false.
 */
@Composable
fun LorratixAppTheme(
    darkTheme: Boolean = true,
    uiMode: UiMode = UiMode.HANDSET,
    content: @Composable () -> Unit
) {
    val theme: AppTheme = LorratixTheme

    // Color System
    val colors = if (darkTheme) theme.darkColorPalette else theme.lightColorPalette

    // Typography
    val typography = when (uiMode) {
        // This when is exhaustive over UiMode, so a new mode will not compile until it gets a
        // typography.
        UiMode.HANDSET -> if (darkTheme) TypographyApp.dark else TypographyApp.light
        UiMode.DRIVE -> if (darkTheme) TypographyDrive.dark else TypographyDrive.light
    }

    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colors = colors.material,
            typography = typography,
            shapes = LocalShapes.current,
            content = content
        )
    }
}

val MaterialTheme.themeColors: ThemeColors
    @Composable
    get() = LocalColors.current

val MaterialTheme.dimensions: Dimensions
    @Composable
    get() = LocalDimensions.current

val MaterialTheme.icons: AppIcons
    @Composable
    get() = LocalIcons.current

/** The same palette as themeColors, for callers that ask for it in call form. */
@Composable
@JvmName("themeColorsOf")
fun MaterialTheme.getThemeColors(): ThemeColors = themeColors

@Composable
@JvmName("themeColorsFor")
fun getThemeColors(theme: MaterialTheme): ThemeColors = theme.themeColors

/** The same dimensions as dimensions, for callers that ask for them in call form. */
@Composable
@JvmName("dimensionsOf")
fun MaterialTheme.getDimensions(): Dimensions = dimensions

@Composable
@JvmName("dimensionsFor")
fun getDimensions(theme: MaterialTheme): Dimensions = theme.dimensions
