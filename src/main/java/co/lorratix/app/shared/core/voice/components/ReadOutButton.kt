/*
 * Draws a 40dp icon button with 12dp rounded corners that shows one fixed icon, switching its
 * background and icon tint between the theme's primary and surface colour pairs according to
 * isReading. Three previews render it with the default, explicitly active and inactive states,
 * each inside the app theme called with true.
 */
package co.lorratix.app.shared.core.voice.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

/**
 * Because isReading defaults to true, callers that omit it get the highlighted primary look.
 */
@Composable
fun ReadOutButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isReading: Boolean = true
) {
    val buttonShape = RoundedCornerShape(12.dp)
    val buttonColor = if (isReading) {
        MaterialTheme.themeColors.primary
    } else {
        MaterialTheme.themeColors.surface
    }

    // Background and size are applied before the caller's modifier, so the rounded 40dp fill comes
    // first and the caller's modifier is chained after it.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .background(buttonColor, buttonShape)
            .size(40.dp)
            .then(modifier)
    ) {
        // The tint matches the background chosen above: onPrimary over primary while reading, and
        // onSurface over surface otherwise, so the icon keeps contrast in both states.
        val iconTint = if (isReading) {
            MaterialTheme.themeColors.onPrimary
        } else {
            MaterialTheme.themeColors.onSurface
        }
        Icon(
            painter = painterResource(R.drawable.ic_capturing),
            contentDescription = stringResource(R.string.info_drawer_button_content_description),
            tint = iconTint
        )
    }
}

@Preview
@Composable
fun ReadOutButtonDefaultPreview() {
    LorratixAppTheme(true) {
        // isReading defaults to true, so this renders like the active preview.
        ReadOutButton()
    }
}

@Preview
@Composable
fun ReadOutButtonActivePreview() {
    LorratixAppTheme(true) {
        ReadOutButton(isReading = true)
    }
}

@Preview
@Composable
fun ReadOutButtonInactivePreview() {
    LorratixAppTheme(true) {
        // The inactive preview is the only one that shows the surface colours.
        ReadOutButton(isReading = false)
    }
}
