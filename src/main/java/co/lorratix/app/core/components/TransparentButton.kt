/*
 * A Material button whose fill is the theme's background colour, so it blends into the surface
 * behind it, with its content drawn in the theme's primary colour and a preview that shows it with
 * sample text.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.lorratix.app.ui.theme.getThemeColors

@Preview
@Composable
fun TransparentButtonPreview() {
    // The 16 dp padding keeps the button away from the preview's edges.
    ContentBox(modifier = Modifier.padding(16.dp)) {
        TransparentButton(onClick = {}) {
            Text(text = "Transparent button")
        }
    }
}

/**
 * Callers supply the label or icons through the RowScope content lambda, and disabled colours come
 * from ButtonDefaults.
 */
@Composable
fun TransparentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Passing null elevation removes the shadow, and a zero-width transparent border means no
    // outline is drawn.
    Button(
        onClick = onClick,
        modifier = Modifier.then(modifier),
        enabled = enabled,
        elevation = null,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.getThemeColors().background,
            contentColor = MaterialTheme.getThemeColors().primary,
        ),
        content = content,
    )
}
