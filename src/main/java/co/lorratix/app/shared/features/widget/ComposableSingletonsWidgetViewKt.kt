/*
 * Exposes widgetViewContent1 as one shared composable lambda named tilePreviewContent.
 */
package co.lorratix.app.shared.features.widget

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsWidgetViewKt {
    internal val tilePreviewContent: @Composable () -> Unit = widgetViewContent1
}
