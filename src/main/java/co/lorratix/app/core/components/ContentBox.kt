/*
 * Lays caller content out in a column inside a padded box, using the theme's horizontal
 * content-box padding as the default.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import co.lorratix.app.ui.theme.dimensions

@Composable
fun ContentBox(
    modifier: Modifier = Modifier,
    padding: Dp = MaterialTheme.dimensions.contentBoxPaddingHorizontal,
    content: @Composable () -> Unit
) {
    // That single padding value is applied on all four sides, not only horizontally.
    Box(modifier = modifier.padding(padding)) {
        Column {
            content()
        }
    }
}
