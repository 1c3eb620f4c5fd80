/*
 * Ignores its string argument and sends the view model a frequency change to EVERY_MESSAGE. The
 * nullable string parameter only lets it fit a Function1<String?, Unit> slot.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import co.lorratix.app.features.digest.presentation.settings.DigestFrequency

internal class OnClickFrequencyEveryMessageLambda(
  val viewModel: DigestSettingsViewModel,
) : Function1<String?, Unit> {
  override operator fun invoke(it: String?) = viewModel.onEvent(
    DigestSettingsEvent.ChangeDigestFrequency(
      DigestFrequency.EVERY_MESSAGE
    )
  )
}
