/*
 * Passes each custom-interval change event, unchanged, to the view model's onEvent. This gives the
 * menu a callable that holds only the view model.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

internal class EmitChangeCustomIntervalLambda(
  val viewModel: DigestSettingsViewModel,
) : Function1<DigestSettingsEvent.ChangeDigestCustomInterval, Unit> {
  override operator fun invoke(it: DigestSettingsEvent.ChangeDigestCustomInterval) = viewModel.onEvent(it)
}
