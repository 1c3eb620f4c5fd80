/*
 * Sets the shared expanded state to false, closing whatever reads it; repeated calls change
 * nothing.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.runtime.MutableState

internal class CollapseMenuLambda(
  val isExpanded: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    isExpanded.value = false
  }
}
