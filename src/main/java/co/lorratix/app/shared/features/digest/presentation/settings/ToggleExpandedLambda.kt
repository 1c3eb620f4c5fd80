/*
 * Flips the shared expanded state, so one callable both opens and closes the menu.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.runtime.MutableState

internal class ToggleExpandedLambda(
  val isExpanded: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    isExpanded.value = !isExpanded.value
  }
}
