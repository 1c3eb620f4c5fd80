/*
 * Handles a click on one timeframe option. It closes the menu, stores the option's label as the
 * chosen one, and then emits the option's numeric value as a timeframe change.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.runtime.MutableState

internal class TimeframeItemClickLambda(
  val timeframe: Pair<String, Long>,
  val emitChangeDigestTimeframe: Function1<DigestSettingsEvent.ChangeDigestTimeframe, Unit>,
  val isExpanded: MutableState<Boolean>,
  val chosenTimeframe: MutableState<String>,
) : Function0<Unit> {
  override operator fun invoke() {
    isExpanded.value = false
    // The first part of the pair is the shown label and the second is the value sent, so a pair
    // with value 7 stores its label and emits 7.
    chosenTimeframe.value = timeframe.first
    emitChangeDigestTimeframe(DigestSettingsEvent.ChangeDigestTimeframe(timeframe.second))
  }
}
