package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Keeps the decline screen's composable lambdas as single shared instances.
 */
internal object ComposableSingletonsDeclineContentKt {
  @JvmField
  var closeButtonLabel: @Composable RowScope.() -> Unit = DeclineContentLambda1

  @JvmField
  var tryItOutButtonLabel: @Composable RowScope.() -> Unit = DeclineContentLambda2

  @JvmField
  var previewContent: @Composable () -> Unit = DeclineContentLambda3
}
