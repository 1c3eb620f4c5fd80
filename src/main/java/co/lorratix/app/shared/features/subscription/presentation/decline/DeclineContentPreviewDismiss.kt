/*
 * Dismiss callback for the decline preview; invoking it does nothing.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

internal object DeclineContentPreviewDismiss : () -> Unit {
  override fun invoke() {
  }
}
