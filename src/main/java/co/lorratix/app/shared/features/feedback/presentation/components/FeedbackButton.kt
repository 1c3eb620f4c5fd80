package co.lorratix.app.shared.features.feedback.presentation.components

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
 * An icon button showing the rate-feedback icon.
 *
 * @param onClick Callback to be invoked when the button is clicked
 * @param modifier Modifier to be applied to the button
 * @param isActive Whether the button is currently active (changes background and tint color)
 */
@Composable
fun FeedbackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
) {
    // Rounded 12dp shape for the background only.
    val shape = RoundedCornerShape(12.dp)
    // Background and icon tint switch on the same flag, so primary always pairs with onPrimary and
    // surface with onSurface, keeping the icon legible in both states.
    val backgroundColor = if (isActive) {
        MaterialTheme.themeColors.primary
    } else {
        MaterialTheme.themeColors.surface
    }

    // The caller's modifier is chained after the fixed background and 40dp size. Its size
    // constraints cannot override the 40dp, and any padding it adds sits inside the rounded
    // background.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .background(backgroundColor, shape)
            .size(40.dp)
            .then(modifier),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_rate_feedback_24),
            contentDescription = stringResource(R.string.feedback_button_content_description),
            tint = if (isActive) {
                MaterialTheme.themeColors.onPrimary
            } else {
                MaterialTheme.themeColors.onSurface
            },
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun FeedbackButtonPreview() {
    LorratixAppTheme(true) {
        // Inactive state
        FeedbackButton(
            onClick = {},
            isActive = false,
        )

        // Active state
        FeedbackButton(
            onClick = {},
            isActive = true,
        )
    }
}
