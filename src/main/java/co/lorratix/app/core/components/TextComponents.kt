package co.lorratix.app.core.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Not a comment line; skipped.
 */
@Composable
fun ButtonText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun PrimaryText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun SecondaryText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun BodyText(text: String, style: TextStyle) {
    Text(
        // Regex explanation: a single newline is replaced with a
        // double newline, unless it is followed by another newline
        // or by `>` (blockquotes always begin with `>`).
        text = text.replace(Regex("""(?=[^>])\n(?=[^>\n])"""), "\n\n"),
        style = style,
    )
}
