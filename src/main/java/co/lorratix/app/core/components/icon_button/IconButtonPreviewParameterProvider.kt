/*
 * Supplies the argument sets that the icon button preview renders, one preview per element. They
 * cover inactive and active states, multi-line labels, outline on and off, a red/green border
 * color pair in both states, and a shape from CustomShapes.
 */
package co.lorratix.app.core.components.icon_button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.core.components.custom_shapes.CustomShapes

/**
 * IconButtonPreview names this class in its PreviewParameter annotation, so the preview tooling
 * creates the instance through the no-argument constructor.
 */
class IconButtonPreviewParameterProvider : PreviewParameterProvider<IconButtonPreviewData> {
    /**
     * The getter builds a new seven-entry sequence on each read. Fields an entry omits keep the
     * defaults from IconButtonPreviewData: no text, outlined, null border colors and a circle
     * shape. The first label breaks its line with \r\n and the others with \n.
     */
    override val values: Sequence<IconButtonPreviewData>
        get() = sequenceOf(
            IconButtonPreviewData(
                isActive = false,
                iconImageVector = Icons.Default.Mic
            ),
            IconButtonPreviewData(
                isActive = true,
                iconImageVector = Icons.Default.Mic
            ),
            IconButtonPreviewData(
                isActive = true,
                iconImageVector = Icons.Default.Mic,
                text = "Push\r\nto talk",
                outline = true
            ),
            IconButtonPreviewData(
                isActive = true,
                iconImageVector = Icons.Default.Mic,
                text = "No\noutline",
                outline = false,
            ),
            IconButtonPreviewData(
                isActive = false,
                iconImageVector = Icons.Default.Mic,
                text = "Custom\nborder\ncolors",
                outline = true,
                borderColors = IconButton.BorderColors(Color.Red, Color.Green)
            ),
            IconButtonPreviewData(
                isActive = true,
                iconImageVector = Icons.Default.Mic,
                text = "Custom\nborder\ncolors",
                outline = true,
                borderColors = IconButton.BorderColors(Color.Red, Color.Green)
            ),
            IconButtonPreviewData(
                isActive = false,
                iconImageVector = Icons.Default.Mic,
                text = "Custom\nborder\nshape",
                outline = true,
                borderShape = CustomShapes.RoundedLowerCorner()
            )
        )
}
