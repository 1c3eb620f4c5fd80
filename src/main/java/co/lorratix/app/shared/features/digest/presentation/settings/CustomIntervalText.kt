/*
 * Shows a custom interval inside a row as its plain decimal number, so 4 renders as "4".
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class CustomIntervalText(
  val customInterval: Long,
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(text = customInterval.toString())
  }
}
