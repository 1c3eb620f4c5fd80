/*
 * Passes each timeframe change event, unchanged, to the view model's onEvent. This gives the menu
 * a callable that holds only the view model.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

internal class EmitChangeDigestTimeframeLambda(
  val viewModel: DigestSettingsViewModel,
) : Function1<DigestSettingsEvent.ChangeDigestTimeframe, Unit> {
  override operator fun invoke(it: DigestSettingsEvent.ChangeDigestTimeframe) = viewModel.onEvent(it)
}
