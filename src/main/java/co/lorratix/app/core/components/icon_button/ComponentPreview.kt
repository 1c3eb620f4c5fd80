/*
 * Renders IconButton inside the app theme once for each data set the parameter provider yields.
 * Every field is passed straight through, so each preview shows only what its data set specifies.
 */
package co.lorratix.app.core.components.icon_button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import co.lorratix.app.ui.theme.LorratixAppTheme

/**
 * Each value from the provider becomes a separate preview, drawn over a background.
 */
@Preview(showBackground = true)
@Composable
fun IconButtonPreview(
    @PreviewParameter(IconButtonPreviewParameterProvider::class)
    data: IconButtonPreviewData
) = LorratixAppTheme {
    // The row spans the full width and centers its single child both horizontally and vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All six fields are forwarded unchanged, so a null text or borderColors reaches
        // IconButton as null.
        IconButton(
            isActive = data.isActive,
            iconImageVector = data.iconImageVector,
            text = data.text,
            outline = data.outline,
            borderColors = data.borderColors,
            borderShape = data.borderShape
        )
    }
}
