/*
 * Confirm callback for the decline preview; invoking it does nothing.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

internal object DeclineContentPreviewConfirm : () -> Unit {
  override fun invoke() {
  }
}
