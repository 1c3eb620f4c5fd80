/*
 * Builds Compose preview inputs from the benefits explainer's carousel data: one preview for each
 * start page over the full list, then one showing only the last page, all with no-op callbacks.
 */
package co.lorratix.app.shared.features.subscription.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel

class SubscribeCarouselPreviewParameterProvider :
    PreviewParameterProvider<SubscribeCarouselPreviewParameter> {
    override val values: Sequence<SubscribeCarouselPreviewParameter>
        get() {
            val items = BenefitsExplainerViewModel.carouselData
            // With three items, this gives start pages 0, 1 and 2.
            val carouselParameters = (0 until items.size).map {
                SubscribeCarouselPreviewParameter(
                    items, {}, {}, startPage = it
                )
            }
            // An empty carouselData makes this index -1 and throws.
            val singleCarouselParameter =
                SubscribeCarouselPreviewParameter(listOf(items[items.size - 1]), {}, {})
            // Spreading the array keeps the single-page case last.
            return sequenceOf(
                *carouselParameters.toTypedArray(),
                singleCarouselParameter
            )
        }
}
