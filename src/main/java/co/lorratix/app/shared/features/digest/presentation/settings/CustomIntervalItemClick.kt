/*
 * Handles a click on one custom-interval choice by emitting a change event that carries its
 * interval and then closing the menu.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.runtime.MutableState

internal class CustomIntervalItemClick(
  val emitChangeCustomInterval: Function1<DigestSettingsEvent.ChangeDigestCustomInterval, Unit>,
  val interval: Long,
  val isExpanded: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    emitChangeCustomInterval(DigestSettingsEvent.ChangeDigestCustomInterval(interval))
    // This runs after the emit, so the callback still sees the menu marked as open.
    isExpanded.value = false
  }
}
