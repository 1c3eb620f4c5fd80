/*
 * Composables for a detail screen's top bar: a back button, a one-line title, and a badge made of
 * a caller-supplied icon and the app logo. The string-resource TopView resolves its title and
 * delegates to the String version, which lays out the row and passes its colour and icon to
 * HeaderContactWithPackageView. A themed preview renders the badge alone.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.core.components.BackButton
import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions

/**
 * Overload for callers holding a string resource id. `icon` must be a drawable resource id,
 * because it ends up in painterResource.
 */
@Composable
fun TopView(
    @StringRes titleRes: Int,
    icon: Int,
    backgroundColor: Color,
    onBackClicked: () -> Unit
) {

    // Resolving here keeps the layout in one place, so both overloads render the same row.
    TopView(
        title = stringResource(id = titleRes), icon = icon,
        backgroundColor = backgroundColor,
        onBackClicked = onBackClicked
    )
}

@Composable
fun TopView(
    title: String, icon: Int,
    backgroundColor: Color,
    onBackClicked: () -> Unit
) {

    // The end padding keeps the badge off the screen edge. There is no start padding, so the back
    // button's own Box supplies the leading inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = MaterialTheme.dimensions.mediumPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.padding(MaterialTheme.dimensions.xxSmallPadding),
            contentAlignment = Alignment.TopStart
        ) {
            BackButton(onBackClicked)
        }

        // weight(1f) gives the title whatever width the back button and badge leave. A long title
        // is then cut to one ellipsized line instead of pushing the badge out of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = (MaterialTheme.colors.onBackground),
            fontSize = 19.sp,
            fontWeight = FontWeight.W400,
        )

        HeaderContactWithPackageView(backgroundColor = backgroundColor, icon = icon)
    }
}

/**
 * Two boxes sit side by side. The left one rounds only its top-start corner and the right one only
 * its end corners, so together they read as one rounded shape. The defaults read MaterialTheme at
 * call time.
 */
@Composable
fun HeaderContactWithPackageView(
    backgroundColor: Color,
    packageBackgroundColor: Color = MaterialTheme.colors.primary,
    icon: Int,
    iconSizes: Dp = MaterialTheme.dimensions.notificationDetailImageSize,
    verticalPadding:Dp = MaterialTheme.dimensions.mediumPadding
) {
    Row(
        modifier = Modifier
            .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //profile
        Box(
            modifier = Modifier
                .background(
                    backgroundColor,
                    shape = RoundedCornerShape(topStart = MaterialTheme.dimensions.xSmallSize)
                ), contentAlignment = Alignment.TopStart
        ) {
            // The left box has no size of its own, so this image's iconSizes sets its bounds.
            Image(
                painter = painterResource(id = icon),
                modifier = Modifier
                    .size(iconSizes),
                contentDescription = null
            )
        }

        //package name
        Box(
            modifier = Modifier
                .size(iconSizes)
                .background(
                    packageBackgroundColor,
                    shape = RoundedCornerShape(
                        topEnd = MaterialTheme.dimensions.xSmallSize,
                        bottomEnd = MaterialTheme.dimensions.xSmallSize
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The logo is fixed, so callers can change only its background colour, through
            // packageBackgroundColor.
            Image(
                painter = painterResource(id = R.drawable.ic_memo_lorratix_logo),
                modifier = Modifier
                    .size(iconSizes),
                contentDescription = null
            )
        }


    }
}

/**
 * The theme wrapper supplies the MaterialTheme colours and dimensions that the badge's defaults
 * read.
 */
@Composable
@Preview(showBackground = true, showSystemUi = false, uiMode = Configuration.UI_MODE_NIGHT_NO)
fun HeaderContactWithPackageViewPreview() {
    LorratixAppTheme {
        HeaderContactWithPackageView(
            backgroundColor = MaterialTheme.colors.background,
            icon = R.drawable.ic_launcher_background
        )
    }

}
