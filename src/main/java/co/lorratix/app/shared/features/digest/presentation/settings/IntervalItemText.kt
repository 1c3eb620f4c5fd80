/*
 * Shows an interval inside a row as its plain decimal number, so 2 renders as "2".
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class IntervalItemText(
  val interval: Long,
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(text = interval.toString())
  }
}
