/*
 * Renders a timestamp as caption-styled text with a test tag for UI tests. The Long overload
 * formats the raw value through timestampToString with the current Context and passes the string
 * to the String overload, which does the drawing. The preview feeds epoch seconds from the preview
 * provider.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import co.lorratix.app.core.util.timestampToString
import co.lorratix.app.ui.theme.LorratixAppTheme

@Composable
@ExcludeFromCoverage
fun MessageTimestamp(
    time: String, style: TextStyle = MaterialTheme.typography.caption,
    isMillis: Boolean = true, tag: String = ""
) {
    // The tag is appended after a fixed prefix, so an empty tag yields "MessageTimestamp:" and
    // tests can find a timestamp by its suffix.
    Text(
        text = time,
        modifier = Modifier.testTag("MessageTimestamp:$tag"),
        style = style
    )
}

/**
 * The default tag is the raw number, so timestamp 42 is tagged "MessageTimestamp:42".
 */
@Composable
fun MessageTimestamp(
    timestamp: Long, style: TextStyle = MaterialTheme.typography.caption, isMillis: Boolean = true,
    tag: String = timestamp.toString()
) {
    val context = LocalContext.current
    MessageTimestamp(timestampToString(timestamp, isMillis, context), style, isMillis, tag)
}

@ExcludeFromCoverage
@Preview(device = "spec:width=411dp,height=891dp", fontScale = 0.85f)
@Composable
fun MessageTimestampPreview(
    @PreviewParameter(MessageTimestampPreviewParameterProvider::class) timestamp: Long
) {
    LorratixAppTheme(true) {
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            // isMillis is false because the provider supplies epoch seconds.
            MessageTimestamp(timestamp, isMillis = false)
        }
    }
}
