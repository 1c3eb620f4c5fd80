/*
 * Holds the content for a close control: the word Close in the theme's primary colour.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The RowScope receiver matches the content slot of Material buttons.
 */
internal val contactDialogCloseLabel: @Composable RowScope.() -> Unit = {
    Text(
            text = "Close",
            color = MaterialTheme.getThemeColors().primary
    )
}
