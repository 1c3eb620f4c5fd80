/*
 * Draws a 40 dp rounded-square icon button for sharing location. Its background and icon tint
 * switch on isActive between the theme's primary/onPrimary and surface/onSurface colors. Clicks go
 * straight to the caller's onClick, and three previews render its states.
 */
package co.lorratix.app.shared.features.flags.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShareLocation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

@Composable
fun ShareLocationButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isActive: Boolean = false
) {
    // The 12 dp corner radius is used only for the drawn background color.
    val shape = RoundedCornerShape(12.dp)
    
    IconButton(
        onClick = onClick,
        // Background and size come first; the caller's modifier is appended afterwards
        modifier = Modifier
            .background(
                color = if (isActive) MaterialTheme.themeColors.primary else MaterialTheme.themeColors.surface,
                shape = shape
            )
            .size(40.dp)
            .then(modifier)
    ) {
        // The tint is paired with the background, onPrimary over primary when active and onSurface
        // over surface otherwise, so the icon contrasts with its backdrop in both states.
        Icon(
            imageVector = Icons.Filled.ShareLocation,
            contentDescription = "Share location",
            tint = if (isActive) MaterialTheme.themeColors.onPrimary else MaterialTheme.themeColors.onSurface
        )
    }
}

@PreviewLightDark
@Composable
fun ShareLocationButtonDefaultPreview() {
    LorratixAppTheme(true) {
        ShareLocationButton()
    }
}

@PreviewLightDark
@Composable
fun ShareLocationButtonActivePreview() {
    LorratixAppTheme(true) {
        ShareLocationButton(isActive = true)
    }
}

/**
 * This renders the same as the default preview, because isActive already defaults to false.
 */
@PreviewLightDark
@Composable
fun ShareLocationButtonInactivePreview() {
    LorratixAppTheme(true) {
        ShareLocationButton(isActive = false)
    }
}
