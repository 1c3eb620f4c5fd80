package co.lorratix.app.shared.features.subscription.presentation.subscribe

import android.app.Activity

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.hilt.navigation.compose.hiltViewModel

import co.lorratix.app.core.TranslucentOverlay
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.subscription.presentation.common.BenefitsCarousel
import co.lorratix.app.shared.features.subscription.presentation.common.SubscribeCarouselItem
import co.lorratix.app.ui.theme.LorratixAppTheme

@Composable
fun SubscribeScreen(
    appState: AppState,
    viewModel: SubscribeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val eventFlow = viewModel.eventFlow
    UIEventHandler(eventFlow = eventFlow)

    val subscribing = viewModel.isSubscribing

    // UI models

    val subscribeCarouselData = SubscribeViewModel.subscribeCarouselData
    // LocalContext must be an Activity, or this cast throws when the button is tapped. The plan id
    // requested is always "monthly".
    val onSubscribe = { viewModel.onEvent(SubscribeEvent.Subscribe(context as Activity, "monthly")) }
    // Keyed on viewModel, so the same lambda survives recomposition and is rebuilt only for a new
    // view model.
    val onDismiss = remember(viewModel) { { viewModel.onEvent(SubscribeEvent.Decline) } }
    val onPageChange =
        remember(viewModel) {
            { page: Int -> viewModel.onEvent(ViewModelEvent.TrackUserAction("subscribe_carousel_$page")) }
        }

    // Content

    SubscribeScreenContent(
        isProcessing = subscribing,
        carouselPageData = subscribeCarouselData,
        onSubscribe = onSubscribe,
        onPageChange = onPageChange,
        onDismiss = onDismiss,
    )
}

@Composable
private fun SubscribeScreenContent(
    isProcessing: Boolean,
    carouselPageData: List<SubscribeCarouselItem>,
    onSubscribe: () -> Unit,
    onPageChange: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The test tag lets UI tests locate this screen.
    Box(
        modifier = Modifier.testTag("subscription_screen"),
        contentAlignment = Alignment.TopStart,
    ) {
        // While isProcessing is true, the spinner is shown as overlay content above the carousel.
        TranslucentOverlay(
            isVisible = isProcessing,
            overlayContent = { CircularProgressIndicator() },
        ) {
            BenefitsCarousel(
                carouselPageData,
                onSubscribe,
                onDismiss,
                onPageChange = onPageChange,
            )
        }
    }
}

// region Previews

@PreviewFontScale
@Composable
fun DefaultPreview() {
    LorratixAppTheme(true) {
        SubscribeScreenContent(
            isProcessing = false,
            carouselPageData = SubscribeViewModel.subscribeCarouselData,
            onSubscribe = {},
            onDismiss = {},
            onPageChange = {},
        )
    }
}

@Composable
@PreviewFontScale
@PreviewLightDark
fun ProcessingOverlayVisiblePreview() {
    LorratixAppTheme(true) {
        // Shows the processing overlay that the default preview leaves hidden.
        SubscribeScreenContent(
            isProcessing = true,
            carouselPageData = SubscribeViewModel.subscribeCarouselData,
            onSubscribe = {},
            onDismiss = {},
            onPageChange = {},
        )
    }
}

// endregion
