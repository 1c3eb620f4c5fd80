/*
 * Builds the subscription benefits explainer screen. The outer composable turns each user action
 * into an event for the view model's onEvent: agreeing sends AgreeToTerms, declining sends
 * Decline, page changes send tracked user actions, and navigation sends the route string. The
 * stateless content composable draws the benefits carousel beneath a translucent overlay. That
 * overlay shows a heading whenever the model reports isSubscribing. Two previews render the
 * content with no-op callbacks, one with processing off and one with it on.
 */
package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.assets.R
import co.lorratix.app.core.TranslucentOverlay
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.subscription.presentation.common.BenefitsCarousel
import co.lorratix.app.shared.features.subscription.presentation.common.SubscribeCarouselItem
import co.lorratix.app.ui.components.BasicAppHeadingText
import co.lorratix.app.ui.theme.LorratixAppTheme

/**
 * Collects the model's eventFlow through UIEventHandler, then hands the content only plain values
 * and lambdas, so the content can be rendered in previews without a view model.
 */
@Composable
fun BenefitsExplainerScreen(
    appState: AppState,
    model: BenefitsExplainerViewModel = hiltViewModel()
) {
    // Prepare [ViewModel] events:
    UIEventHandler(eventFlow = model.eventFlow)

    // Prepare [BenefitsExplainerScreenContent] arguments:
    val isProcessing = model.isSubscribing

    // Wired to the carousel's call to action, which is labelled with the agree-and-continue
    // string.
    val onContinue: () -> Unit = {
        val newEvent = BenefitsExplainerEvent.AgreeToTerms
        model.onEvent(newEvent)
    }
    val onDismiss: () -> Unit = {
        val newEvent = BenefitsExplainerEvent.Decline
        model.onEvent(newEvent)
    }
    // The tracked action name embeds the page index, so landing on page 2 sends the action
    // "benefits_explainer_2".
    val onPageChange: (page: Int) -> Unit = { page ->
        val tapAction = "benefits_explainer_$page"
        val newEvent = ViewModelEvent.TrackUserAction(tapAction)
        model.onEvent(newEvent)
    }
    // Only the Screen's route string travels in NavigateAway, not the Screen itself.
    val onNavigate: (route: Screen) -> Unit = { route ->
        val newEvent = ViewModelEvent.NavigateAway(route.route)
        model.onEvent(newEvent)
    }

    // Prepare the initial page to show in the benefits carousel:
    val startPage = 0

    // Prepare the carousel data source:
    val carouselPageData = BenefitsExplainerViewModel.carouselData

    // startPage is fixed at 0, so the live screen always opens on the first carousel page. The
    // page data is read from a companion-level member of the view model class, not from the
    // injected instance.
    BenefitsExplainerScreenContent(
        isProcessing = isProcessing,
        carouselPageData = carouselPageData,
        startPage = startPage,
        onNavigate = onNavigate,
        onContinue = onContinue,
        onDismiss = onDismiss,
        onPageChange = onPageChange,
    )
}

/**
 * Holds no state of its own. onNavigate is optional and defaults to null, and neither preview
 * passes it.
 */
@Composable
internal fun BenefitsExplainerScreenContent(
    isProcessing: Boolean,
    carouselPageData: List<SubscribeCarouselItem>,
    startPage: Int = 0,
    onNavigate: ((route: Screen) -> Unit)? = null,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    onPageChange: (page: Int) -> Unit,
) {
    // The test tag lets UI tests find the screen's root container.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .testTag(
                tag = "benefits_explainer_screen"
            ),
    ) {
        // Display the main content:
        TranslucentOverlay(
            isVisible = isProcessing,
            overlayContent = {
                BasicAppHeadingText(
                    text = stringResource(id = R.string.carousel_benefits_heading_after_subscribing),
                )
            },
        ) {
            // The carousel is the overlay's main content. When isProcessing is true, the overlay
            // becomes visible with the after-subscribing heading over the carousel.
            BenefitsCarousel(
                carouselPageData = carouselPageData,
                onContinue = onContinue,
                onDismiss = onDismiss,
                onNavigate = onNavigate,
                onPageChange = onPageChange,
                startPage = startPage,
                ctaLabel = R.string.gui_btn_agree_and_continue
            )
        }
    }
}

// ======== PREVIEWS ======== //
@Composable
@Preview(
    name = "Subscription benefits explainer (empty)",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
/**
 * Compose tooling renders one preview for each value that BenefitsExplainerCarouselPreviewProvider
 * supplies, and each value is used as the carousel's start page.
 */
private fun DefaultPreview(
    @PreviewParameter(
        provider = BenefitsExplainerCarouselPreviewProvider::class
    ) pageIndex: Int,
) {
    // Prepare arguments:
    val isProcessing = false
    val carouselPageData = BenefitsExplainerViewModel.carouselData

    val onContinue: () -> Unit = { /* Intentionally blank */ }
    val onDismiss: () -> Unit = { /* Intentionally blank */ }
    val onPageChange: (page: Int) -> Unit = { /* Intentionally blank */ }

    LorratixAppTheme(true) {
        BenefitsExplainerScreenContent(
            isProcessing = isProcessing,
            carouselPageData = carouselPageData,
            startPage = pageIndex,
            onContinue = onContinue,
            onDismiss = onDismiss,
            onPageChange = onPageChange
        )
    }
}

@Composable
@Preview(
    name = "Subscription benefits explainer (is subscribing)",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
/**
 * Leaves startPage out, so the default 0 applies, and sets isProcessing to true so the overlay
 * heading is shown.
 */
private fun IsSubscribingPreview() {
    // Prepare arguments:
    val isProcessing = true
    val carouselPageData = BenefitsExplainerViewModel.carouselData

    val onContinue: () -> Unit = { /* Intentionally blank */ }
    val onDismiss: () -> Unit = { /* Intentionally blank */ }
    val onPageChange: (page: Int) -> Unit = { /* Intentionally blank */ }

    LorratixAppTheme(true) {
        BenefitsExplainerScreenContent(
            isProcessing = isProcessing,
            carouselPageData = carouselPageData,
            onContinue = onContinue,
            onDismiss = onDismiss,
            onPageChange = onPageChange
        )
    }
}
