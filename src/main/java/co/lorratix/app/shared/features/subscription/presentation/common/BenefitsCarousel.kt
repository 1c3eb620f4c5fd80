/*
 * Shows subscription benefit pages in a horizontal pager, with controls laid over its lower part:
 * a page indicator, a terms line whose underlined text opens the terms screen, a main button and a
 * decline button. One pager state drives both the pager and the indicator. Changes to the settled
 * page are passed to the caller through onPageChange. The preview functions wrap the carousel in
 * the app theme, using sample data from the view model or from a preview parameter provider.
 */
package co.lorratix.app.shared.features.subscription.presentation.common

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.getThemeColors
import com.google.accompanist.pager.HorizontalPagerIndicator

/**
 * If onNavigate is null, tapping the terms link does nothing. ctaLabel picks the main button's
 * text and falls back to the subscribe label.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BenefitsCarousel(
    carouselPageData: List<SubscribeCarouselItem>,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    onNavigate: ((Screen) -> Unit)? = null,
    onPageChange: (Int) -> Unit,
    startPage: Int = 0,
    @StringRes ctaLabel: Int = R.string.gui_btn_subscribe,
) {
    // startPage is read only when the state is first created, so changing it later does not move
    // the pager. The page count lambda re-reads the list size.
    val pagerState = rememberPagerState(
        initialPage = startPage,
        initialPageOffsetFraction = 0f,
        pageCount = { carouselPageData.size },
    )
    // onPageChange runs once for the starting page and again each time the pager settles on a
    // different page.
    LaunchedEffect(pagerState) {
        // The effect is keyed only on pagerState, so the collector keeps calling the onPageChange
        // it captured when it started.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            onPageChange(page)
        }
    }
    // The Box draws the overlay Column on top of the pager rather than below it.
    Box(contentAlignment = Alignment.TopStart) {
        // Using the page index as the key means pages are identified by position, not by content.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag("benefits_explainer_carousel"),
            key = { it },
        ) { pageIndex ->
            val pageData = remember {
                carouselPageData.getOrNull(pageIndex)
            }
            // remember has no keys, so a page keeps the item it first read even if
            // carouselPageData changes. An index past the end gives null, and that page stays
            // empty.
            pageData?.let {
                BenefitsCarouselPage(
                    data = it,
                    modifier = Modifier.testTag("benefits_explainer_carousel_page_$pageIndex"),
                )
            }
        }

        // Arrangement.Bottom on a full-size Column pins all the controls to the bottom edge over
        // the pages.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The indicator takes its page count from the same list as the pager, so it shows
                // one 30 by 2 dp bar per page.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = carouselPageData.size,
                    modifier = Modifier.padding(vertical = 26.dp),
                    activeColor = MaterialTheme.getThemeColors().subscribeCarouselIndicatorActive,
                    inactiveColor = MaterialTheme.getThemeColors().subscribeCarouselIndicatorInactive,
                    indicatorWidth = 30.dp,
                    indicatorHeight = 2.dp,
                    spacing = 6.dp,
                    indicatorShape = RectangleShape,
                )
                Column(modifier = Modifier.padding(horizontal = 26.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The resource text may contain <u>…</u> pairs. These are removed here and
                        // turned into styling.
                        val rawString = stringResource(R.string.gui_label_flags_info_preface_1)
                        // Text inside <u>…</u> is underlined and tagged as a link to the terms
                        val annotatedString = buildAnnotatedString {
                            // The non-greedy group with DOT_MATCHES_ALL treats each pair on its
                            // own, even across line breaks. For example, "Read <u>terms</u> now"
                            // becomes "Read terms now" with "terms" underlined.
                            val regex = """<u>(.*?)</u>""".toRegex(RegexOption.DOT_MATCHES_ALL)
                            var lastIndex = 0

                            regex.findAll(rawString).forEach { matchResult ->
                                append(rawString.substring(lastIndex, matchResult.range.first))
                                // start and end are offsets in the built text, not in rawString,
                                // because the tags are dropped. In the example above they are 5
                                // and 10.
                                val start = length
                                append(matchResult.groupValues[1])
                                val end = length
                                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                                addStringAnnotation("link", "terms", start, end)
                                // range.last is inclusive, so adding 1 resumes just after "</u>".
                                // In the example, lastIndex becomes 17, the index of " now".
                                lastIndex = matchResult.range.last + 1
                            }

                            // This appends any text after the last match. With no matches,
                            // lastIndex is still 0 and the whole string is appended here. With an
                            // empty string, nothing is appended.
                            if (lastIndex < rawString.length) {
                                append(rawString.substring(lastIndex))
                            }
                        }

                        // onClick receives a character offset. Querying the range offset..offset
                        // returns annotations covering that character, so only taps on the
                        // underlined "terms" text reach onNavigate.
                        ClickableText(
                            text = annotatedString, style =
                            MaterialTheme.typography.body1.copy(color = MaterialTheme.getThemeColors().subscribeCarouselTextTermsLink,), onClick = { offset ->
                                annotatedString.getStringAnnotations("link", offset, offset).firstOrNull()?.let { annotation ->
                                    if (annotation.item == "terms") {
                                        onNavigate?.invoke(Screen.TermsAndConditions)
                                    }
                                }
                            },
                        )
                    }
                }

                // This button calls onContinue directly and shows the ctaLabel text.
                Button(
                    onClick = onContinue,
                    modifier = Modifier
                        .testTag("benefits_explainer_cta_button") .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .height(40.dp),
                    shape = RoundedCornerShape(65.dp),
                    colors = ButtonDefaults
                        .buttonColors(backgroundColor = MaterialTheme.getThemeColors().subscribeCarouselButtonStartTrial)
                )
                {
                    Text(stringResource(ctaLabel))
                }
                // The decline button calls onDismiss and always shows the "no thanks" label.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .testTag("benefits_explainer_decline_button")
                        .padding(vertical = 8.dp),
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.getThemeColors().subscribeCarouselButtonSecondary),
                    content = { Text(stringResource(R.string.gui_label_common_no_thanks)) },
                )
            }
        }
    }
}

/**
 * Previews the carousel from its first page with the view model's sample pages and no-op
 * callbacks.
 */
@ThemePreviews
@Composable
fun SubscribeCarouselFirstPagePreview() {
    LorratixAppTheme {
        BenefitsCarousel(
            carouselPageData = BenefitsExplainerViewModel.carouselData,
            onContinue = {},
            onDismiss = {},
            onPageChange = {},
            startPage = 0,
            )
    }
}

/**
 * Passes the same arguments as the first-page preview, including the same data and start page 0.
 */
@ThemePreviews
@Composable
fun SubscribeCarouselSmallScreenPagePreview() {
    LorratixAppTheme {
        BenefitsCarousel(
            carouselPageData = BenefitsExplainerViewModel.carouselData,
            onContinue = {},
            onDismiss = {},
            onPageChange = {},
            startPage = 0,
            )
    }
}

/**
 * Each value from the provider supplies the pages, start page, button label and callbacks. The
 * carousel sits in a 400 dp wide themed Column, and page changes are ignored.
 */
@ThemePreviews
@Composable
fun SubscribeCarouselSecondPagePreview(
    @PreviewParameter(SubscribeCarouselPreviewParameterProvider::class) param: SubscribeCarouselPreviewParameter
) {
    LorratixAppTheme {
        Column(modifier = Modifier.background(MaterialTheme.getThemeColors().background).width(400.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BenefitsCarousel(
                carouselPageData = param.carouselPageData,
                onContinue = param.onSubscribe,
                onDismiss = param.onDismiss,
                onPageChange = {

                },
                startPage = param.startPage,
                ctaLabel = param.ctaLabel)
        }
    }
}
