package co.lorratix.app.ui.theme

import androidx.compose.material.Shapes

/**
 * What a theme supplies: both palettes, the dimensions, the icons and the shapes.
 */
interface AppTheme {
    val lightColorPalette: ThemeColors
    val darkColorPalette: ThemeColors
    val dimensions: Dimensions
    val appIcons: AppIcons
    val shapes: Shapes
}
