/*
 * Composables that insert fixed gaps between elements, with sizes defaulting to theme dimensions
 * read at composition time.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import co.lorratix.app.ui.theme.getDimensions

@Composable
fun VerticalSpacer(height: Dp = MaterialTheme.getDimensions().listItemSpacer, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(height))
}

@Composable
fun HorizontalSpacer(modifier: Modifier = Modifier, width: Dp = MaterialTheme.getDimensions().listItemSpacer) {
    Spacer(modifier = modifier.width(width))
}

/**
 * Takes no modifier, so its width always comes from the theme's horizontal button spacing.
 */
@Composable
fun ButtonSpacer() {
    Spacer(modifier = Modifier.width(MaterialTheme.getDimensions().buttonSpacingHorizontal))
}
