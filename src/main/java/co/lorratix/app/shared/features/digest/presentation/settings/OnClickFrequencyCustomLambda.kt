/*
 * Ignores its string argument and sends the view model a frequency change to CUSTOM. The nullable
 * string parameter only lets it fit a Function1<String?, Unit> slot.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import co.lorratix.app.features.digest.presentation.settings.DigestFrequency

internal class OnClickFrequencyCustomLambda(
  val viewModel: DigestSettingsViewModel,
) : Function1<String?, Unit> {
  override operator fun invoke(it: String?) = viewModel.onEvent(
    DigestSettingsEvent.ChangeDigestFrequency(
      DigestFrequency.CUSTOM
    )
  )
}
