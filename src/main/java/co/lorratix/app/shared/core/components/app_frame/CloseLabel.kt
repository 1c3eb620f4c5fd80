/*
 * A composable with a RowScope receiver that shows the fixed text Close.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val CloseLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Close")
}
