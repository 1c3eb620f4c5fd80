/*
 * Supplies a full-width outlined button styled from the app theme, plus a composable showing it
 * with sample text inside padded content; click, enabled state and row content pass straight
 * through to the Material Button.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.lorratix.app.ui.theme.getThemeColors

@Composable
fun SecondaryButtonPreview() {
    ContentBox(Modifier.padding(16.dp)) {
        SecondaryButton(
            onClick = { },
        ) {
            Text("Secondary Button")
        }
    }
}

@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        enabled = enabled,
        border = BorderStroke(2.dp, MaterialTheme.getThemeColors().primary),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.getThemeColors().surface,
            contentColor = MaterialTheme.getThemeColors().onSurface,
        ),
        content = content,
    )
}
