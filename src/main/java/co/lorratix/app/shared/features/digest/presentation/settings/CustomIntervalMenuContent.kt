/*
 * Builds a menu of six items for the intervals 1 through 6. Each item's click handler emits that
 * interval through the shared callback and then closes the menu through the shared expanded state.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CustomIntervalMenuContent(
  val emitChangeCustomInterval: Function1<DigestSettingsEvent.ChangeDigestCustomInterval, Unit>,
  val isExpanded: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    // The choices are fixed here, and each label is the bare number, so the interval 3 shows as
    // "3".
    arrayOf(1L, 2L, 3L, 4L, 5L, 6L).forEach { interval ->
      DropdownMenuItem(onClick =
          remember(emitChangeCustomInterval, interval) {
            CustomIntervalItemClick(
              emitChangeCustomInterval = emitChangeCustomInterval,
              interval = interval,
              isExpanded = isExpanded
            )
          }
      ) {
        Text(text = interval.toString())
      }
    }
  }
}
