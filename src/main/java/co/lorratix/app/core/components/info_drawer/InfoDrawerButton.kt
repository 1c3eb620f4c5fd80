/*
 * Draws a 40dp info icon button with rounded corners whose background and icon tint follow
 * isActive: primary with onPrimary when active, surface with onSurface otherwise. A preview
 * renders the inactive and active states in the dark theme.
 */
package co.lorratix.app.core.components.info_drawer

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

@Composable
fun InfoDrawerButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
) {
    val shape = RoundedCornerShape(12.dp)
    val backgroundColor = when {
        isActive -> MaterialTheme.themeColors.primary
        else -> MaterialTheme.themeColors.surface
    }

    // The background and fixed 40dp size come before the caller's modifier in the chain, so a size
    // passed in by the caller cannot override the 40dp.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .background(backgroundColor, shape)
            .size(40.dp)
            .then(modifier),
    ) {
        Icon(
            painterResource(R.drawable.ic_buttons_communications_info_02),
            contentDescription = stringResource(R.string.info_drawer_button_content_description),
            tint = if (isActive) MaterialTheme.themeColors.onPrimary else MaterialTheme.themeColors.onSurface
        )
    }
}

@Preview
@Composable
fun InfoDrawerButtonPreview() {
    LorratixAppTheme(darkTheme = true) {
        InfoDrawerButton(onClick = { })
        InfoDrawerButton(onClick = { }, isActive = true)
    }
}
