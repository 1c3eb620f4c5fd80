package co.lorratix.app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.lorratix.app.ui.theme.themeColors

/**
 * A screen heading in the h5 style on the theme background.
 */
@Composable
fun BasicAppHeadingText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.h5,
        color = MaterialTheme.themeColors.onBackground,
    )
}
