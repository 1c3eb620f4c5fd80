/*
 * Renders a rounded, theme-coloured button with a text label and an optional leading arrow icon,
 * plus a preview. The enabled flag sets the background through ButtonDefaults and, chosen by hand
 * from the theme, the colour of the label and icon. Enabled defaults to false, so callers must
 * pass true to get a clickable button.
 */
package co.lorratix.app.shared.core.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun PrimaryTextButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean = false,
    showLeftDecoration: Boolean = false,
    onClick: () -> Unit
) {
    // Modifier.then(modifier) on the empty Modifier yields the caller's modifier unchanged.
    Button(
        onClick = onClick,
        modifier = Modifier.then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(MaterialTheme.dimensions.primaryTextButtonCornerRadius),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.themeColors.primaryTextButtonEnabledBackground,
            disabledBackgroundColor = MaterialTheme.themeColors.primaryTextButtonDisabledBackground
        )
    ) {
        // SpaceAround only has an effect when the button is wider than its content.
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showLeftDecoration) {
                // The icon is decorative, so it has no content description; its tint follows the
                // enabled flag like the text, so both dim together.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = if (enabled) MaterialTheme.themeColors.primaryTextButtonEnabledTextColor
                    else MaterialTheme.themeColors.primaryTextButtonDisabledTextColor
                )
                // The gap is added only with the icon, so a plain label has no leading space.
                HorizontalSpacer()
            }
            Text(
                text = text,
                color = if (enabled) MaterialTheme.themeColors.primaryTextButtonEnabledTextColor
                else MaterialTheme.themeColors.primaryTextButtonDisabledTextColor
            )
        }
    }
}

@Preview
@Composable
fun PrimaryTextButtonPreview() {
    LorratixAppTheme(true) {
        // Enabled stays at its default false, so this preview shows the disabled colours.
        PrimaryTextButton(modifier = Modifier, text = "PRIMARY BUTTON", showLeftDecoration = true) {}
    }
}
