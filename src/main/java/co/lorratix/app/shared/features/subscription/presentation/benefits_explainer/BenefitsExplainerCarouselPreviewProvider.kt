/*
 * Feeds Compose previews the integers 0 through 4, matching the five indices of carouselData.
 */
package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class BenefitsExplainerCarouselPreviewProvider : PreviewParameterProvider<Int> {
    override val values = sequenceOf(
        0, 1, 2, 3, 4
    )
}
