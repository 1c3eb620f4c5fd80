/*
 * Renders a settings section heading in h6 with the highlight color, optionally followed by caller
 * content laid out in the same column.
 */
package co.lorratix.app.shared.features.settings.presentation.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

/**
 * A section heading of the settings list, at the start or centred, with optional content in a
 * column below it.
 */
@Composable
fun HeaderComponent(
    column: (@Composable ColumnScope.() -> Unit)?,
    title: String,
    titleCenter: Boolean = false,
) {
    // The horizontal alignment chosen from titleCenter applies to the title and to any caller
    // content alike.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.detailViewPadding, vertical = MaterialTheme.dimensions.mediumPadding),
        horizontalAlignment = if (titleCenter) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.themeColors.highlight,
        )
        // With null nothing follows the title; otherwise the content runs in this Column's scope,
        // so it can use ColumnScope modifiers such as weight.
        column?.invoke(this)
    }
}
