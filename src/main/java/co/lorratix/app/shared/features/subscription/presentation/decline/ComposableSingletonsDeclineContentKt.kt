package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Keeps the decline screen's composable lambdas as single shared instances.
 */
internal object ComposableSingletonsDeclineContentKt {
  @JvmField
  var lambda1: @Composable RowScope.() -> Unit = DeclineContentLambda1

  @JvmField
  var lambda2: @Composable RowScope.() -> Unit = DeclineContentLambda2

  @JvmField
  var lambda3: @Composable () -> Unit = DeclineContentLambda3
}
