/*
 * Bundles one set of icon button arguments for a preview. Only the state and icon are required;
 * the other fields fall back to defaults.
 */
package co.lorratix.app.core.components.icon_button

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

class IconButtonPreviewData(
    val isActive: Boolean,
    val iconImageVector: ImageVector,
    val text: String? = null,
    val outline: Boolean = true,
    val borderColors: IconButton.BorderColors? = null,
    val borderShape: Shape = CircleShape
)
