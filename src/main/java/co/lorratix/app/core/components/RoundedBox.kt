/*
 * Wraps content in a ContentBox clipped to a rounded shape, with corner radius and inner padding
 * taken from the theme dimensions.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.dimensions

/**
 * A content box clipped to a rounded shape.
 */
@Composable
fun RoundedBox(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(MaterialTheme.dimensions.roundedBoxCorner),
    content: @Composable () -> Unit,
) {
    // Clip is applied before the caller's modifier, so anything that modifier draws, such as a
    // background, stays inside the rounded corners.
    ContentBox(
        modifier = Modifier
            .clip(shape)
            .then(modifier),
        padding = MaterialTheme.dimensions.roundedBoxPadding,
        content = content,
    )
}

@MyPreview
@Composable
fun RoundedBoxPreview() {
    ContentBox(modifier = Modifier.padding(8.dp)) {
        HorizontalSpacer()
        // The 400dp minimum size gives the preview a large, visible logo.
        LorratixLogo(modifier = Modifier.defaultMinSize(minWidth = 400.dp, minHeight = 400.dp))
    }
}
