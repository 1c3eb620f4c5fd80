/*
 * Holds the decline screen's close label, try-it-out label and preview composables as JVM fields;
 * because they are var, any caller in the module can replace them.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeclineContentKt {
  @JvmField
  var closeButtonLabel: @Composable RowScope.() -> Unit = DeclineContentCloseButtonLabel

  @JvmField
  var tryItOutButtonLabel: @Composable RowScope.() -> Unit = DeclineContentTryItOutButtonLabel

  @JvmField
  var previewContent: @Composable () -> Unit = DeclineContentPreview
}
