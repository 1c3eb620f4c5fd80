package co.lorratix.app.shared.features.subscription.presentation.decline

/**
 * Empty dismiss callback passed to the sample decline content.
 */
internal object DeclineContentLambda3Dismiss : () -> Unit {
  override fun invoke() {
  }
}
