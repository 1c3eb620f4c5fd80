/*
 * Bundles what one carousel preview needs: pages, callbacks, start page and call-to-action label.
 */
package co.lorratix.app.shared.features.subscription.presentation.common

import co.lorratix.app.assets.R

/**
 * startPage indexes carouselPageData; ctaLabel defaults to the subscribe button string.
 */
class SubscribeCarouselPreviewParameter(
    val carouselPageData: List<SubscribeCarouselItem>,
    val onSubscribe: () -> Unit,
    val onDismiss: () -> Unit,
    val startPage: Int = 0,
    val ctaLabel: Int = R.string.gui_btn_subscribe
)
