/*
 * Renders one preview case's content string as plain text in the theme's onBackground color, with
 * no styling beyond the defaults.
 */
package co.lorratix.app.core.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.lorratix.app.ui.theme.themeColors

/**
 * The body text of a BorderedContentBox preview case.
 */
@Composable
fun BorderedContentBoxPreviewContent(content: BorderedContentBoxPreviewData) {
    Text(text = content.content, color = MaterialTheme.themeColors.onBackground)
}
