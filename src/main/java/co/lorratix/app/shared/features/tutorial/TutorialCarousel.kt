/*
 * Shows a swipeable tutorial: a horizontal pager walks through the fixed list of page contents and
 * then one closing page placed after them. TutorialCarousel picks, for each pager index, either a
 * content page drawn by TutorialPage or the closing page once the index runs past the list. Each
 * time the current page changes it reports a progress label to the caller. Dismiss and contact
 * actions are passed straight through as callbacks, and the preview starts the carousel at a given
 * page.
 */
package co.lorratix.app.shared.features.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * Six entries, so content pages use pager indexes 0 to 5, and index 6 is left for the closing
 * page.
 */
val pageContent = listOf(
    TutorialPageContent(
        icon = R.drawable.ic_flags,
        text = R.string.tutorial_flags_text,
        image = R.drawable.tut_flags
    ),
    TutorialPageContent(
        icon = R.drawable.ic_capturing,
        text = R.string.tutorial_01_text,
        image = R.drawable.tut_capturing
    ),
    TutorialPageContent(
        icon = R.drawable.ic_micro,
        text = R.string.tutorial_02_text,
        image = R.drawable.tut_speech
    ),
    TutorialPageContent(
        icon = R.drawable.ic_help_24,
        text = R.string.tutorial_03_text,
        image = R.drawable.tut_commands
    ),
    TutorialPageContent(
        icon = R.drawable.ic_location_24,
        text = R.string.tutorial_04_text,
        image = R.drawable.tut_location
    ),
    TutorialPageContent(
        icon = R.drawable.ic_synopsis_specific_24,
        text = R.string.tutorial_05_text,
        image = R.drawable.tut_summarizing
    )
)

/**
 * Keeps no state of its own beyond the pager state; the caller decides what dismissing or
 * contacting does.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TutorialCarousel(
    onDismiss: () -> Unit,
    onPageChange: (pageNumber: String) -> Unit,
    onContactClick: () -> Unit,
    initialPage: Int = 0,
) {
    // initialPage lets a caller or preview open on any index from 0 to pageContent.size.
    val state = rememberPagerState(initialPage = initialPage)

    // Keyed on currentPage, so the effect runs on first composition and again after every page
    // settle, reporting even the starting page.
    LaunchedEffect(state.currentPage) {
        // Reports one-based numbers, e.g. index 0 gives "1" and index 5 gives "6", while index 6,
        // the closing page, gives "complete"; the literal 6 equals pageContent.size, so adding or
        // removing a page means changing it too.
        when (state.currentPage ){
            6 -> onPageChange("complete")
            else -> onPageChange((state.currentPage + 1).toString())
        }
    }

    // The extra count slot is the closing page that follows the content list.
    HorizontalPager(
        count = pageContent.size + 1,
        state = state
    ) { page ->
        when (val selectedPage = pageContent.getOrNull(page)) {
            // getOrNull yields null only for the index past the list, which routes that slot to
            // the closing page instead of throwing.
            null -> TutorialClosingPage(
                onDismiss = onDismiss,
                onContactClick = onContactClick
            )
            else -> TutorialPage(
                data = selectedPage,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Lays out a header with the tutorial title and a close button, then the page's icon and text,
 * then its illustration below the padded area.
 */
@Composable
fun TutorialPage(
    data: TutorialPageContent,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.background(MaterialTheme.themeColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(MaterialTheme.dimensions.detailViewPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.gui_label_tutorial),
                    style = MaterialTheme.typography.h4
                )
                IconButton(
                    onClick = onDismiss,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
            // The image sits outside the padded column so it can span the full width.
            VerticalSpacer()
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(data.icon),
                    contentDescription = null
                )
                HorizontalSpacer()
                Text(
                    text = stringResource(id = data.text),
                    style = MaterialTheme.typography.body1.copy(fontSize = 24.sp)
                )
            }
        }
        VerticalSpacer(height = 24.dp)
        val painter = painterResource(id = data.image)
        // weight with fill = false lets the image shrink to fit the remaining height without being
        // stretched to fill it, and aspectRatio from the intrinsic size keeps its proportions,
        // e.g. 1080 by 720 gives 1.5.
        Image(
            painter = painter,
            contentDescription = stringResource(id = data.text),
            modifier = Modifier
                .weight(1f, fill = false)
                .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Renders the carousel once for each page index supplied by the preview provider.
 */
@Preview(showBackground = true)
@Composable
fun TutorialCarouselPreview(
    @PreviewParameter(TutorialCarouselPreviewProvider::class) page: Int
) {
    LorratixAppTheme {
        TutorialCarousel(
            onDismiss = {},
            onPageChange = {},
            onContactClick = {},
            initialPage = page
        )
    }
}
