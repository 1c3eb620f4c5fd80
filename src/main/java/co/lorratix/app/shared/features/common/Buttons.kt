/*
 * Provides three Material Compose buttons: an outlined button, a filled confirmation button and a
 * plain text button. Each takes a label and a click handler from the caller. Colors come from
 * MaterialTheme and the app's themeColors. The outlined and confirmation variants change their
 * colors with the enabled flag. Optional drawable resource ids add an image beside the label.
 */
package co.lorratix.app.shared.features.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun ButtonOutline(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    icon: Int? = null,
) {
    // The border and the label below use the same condition call with the same arguments, so they
    // switch color together when enabled changes; the !! throws if condition returns null.
    val stroke =
        BorderStroke(
            1.dp,
            condition(enabled, MaterialTheme.themeColors.white, MaterialTheme.themeColors.menuDividerBackgroundColor)!!,
        )
    // The transparent background lets the surface behind the button show through.
    // disabledContentColor only reaches content that sets no color of its own, and the label sets
    // one.
    val colors: ButtonColors =
        ButtonDefaults.outlinedButtonColors(
            disabledContentColor = MaterialTheme.colors.onSurface,
            backgroundColor = Color.Transparent,
        )

    // The fixed 37.dp height is chained after the caller's modifier, so every outline button
    // carries it along with whatever the caller passes.
    OutlinedButton(
        modifier = Modifier.then(modifier).height(37.dp),
        onClick = onClick,
        border = stroke,
        shape = CircleShape,
        colors = colors,
        enabled = enabled,
    ) {
        Text(
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            color = condition(enabled, MaterialTheme.themeColors.white, MaterialTheme.themeColors.menuDividerBackgroundColor)!!,
        )
        // Button content is laid out in a row, so the icon follows the label, spaced by the start
        // padding; a null icon adds nothing.
        icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.padding(start = MaterialTheme.dimensions.xxSmallPadding),
            )
        }
    }
}

@Composable
fun ConfirmationButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    image: Int? = null,
    onClick: () -> Unit,
) {
    val colors: ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.onBackground,
            contentColor = MaterialTheme.colors.surface,
            disabledBackgroundColor = MaterialTheme.themeColors.disabledButtonBackground,
            disabledContentColor = MaterialTheme.themeColors.menuDividerBackgroundColor,
        )
    Button(
        onClick = onClick,
        shape = CircleShape,
        modifier = modifier,
        colors = colors,
        enabled = enabled,
    ) {
        // The image goes before the label with no spacing; a null image leaves only the text.
        image?.let { Image(painter = painterResource(id = it), contentDescription = null) }
        // This color repeats the content colors set above (surface when enabled,
        // menuDividerBackgroundColor when disabled), because an explicit Text color overrides the
        // button's content color.
        Text(
            modifier = Modifier.padding(bottom = 1.dp),
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            color = if (enabled) MaterialTheme.colors.surface else MaterialTheme.themeColors.menuDividerBackgroundColor,
        )
    }
}

/**
 * The default color is read from MaterialTheme at the call site, so it follows whatever theme is
 * active there.
 */
@Composable
fun ButtonText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colors.onBackground,
    onClick: () -> Unit,
) {
    // This button has no enabled flag and keeps TextButton's default shape and colors; only the
    // label color is set.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            color = color,
            modifier = Modifier.padding(MaterialTheme.dimensions.xSmallPadding),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ConfirmationButtonPreview() {
    LorratixAppTheme {
    }
}
