/*
 * Draws a row of five tappable stars whose fill shows a given rating, and reports each tap as that
 * star's number. The caller owns the rating: a tap only calls onRating, so the stars change only
 * when a new rating is passed in.
 */
package co.lorratix.app.shared.features.feedback.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.ui.theme.themeColors

@Composable
fun StarRatingBar(
    rating: Int,
    onRating: (Int) -> Unit
) {

    Row {
        for (starNumber in 1..5) {
            // Stars up to and including the rating are filled, so rating 3 fills stars 1 to 3; a
            // rating of 0 or less fills none and one above 5 fills all.
            val isSelected = starNumber <= rating
            // The icon is clipped to a circle before clickable, so the tap ripple stays round
            // within the 40dp icon.
            Icon(
                imageVector = ImageVector.vectorResource(
                    when (isSelected) {
                        true -> R.drawable.ic_star_filled_24
                        else -> R.drawable.ic_star_outline_24
                    }
                ),
                contentDescription = "$starNumber",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { onRating(starNumber) },
                tint = MaterialTheme.themeColors.ratingStar
            )
        }
    }
}

@PreviewLightDark
@Composable
fun StarRatingBarPreview() {
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.themeColors.surface
            )
    ) {
        // Stacks every rating from 0 to 5; the callbacks do nothing because the preview is static.
        StarRatingBar(0) {}
        StarRatingBar(1) {}
        StarRatingBar(2) {}
        StarRatingBar(3) {}
        StarRatingBar(4) {}
        StarRatingBar(5) {}
    }
}
