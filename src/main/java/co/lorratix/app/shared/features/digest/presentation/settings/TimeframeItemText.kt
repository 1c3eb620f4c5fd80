/*
 * Renders a timeframe option's label, the first part of the pair, as body1 text in the theme's
 * onBackground color. The numeric second part is never shown.
 */
package co.lorratix.app.shared.features.digest.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class TimeframeItemText(
  val timeframe: Pair<String, Long>,
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(
      text = timeframe.first,
      color = MaterialTheme.colors.onBackground,
      style = MaterialTheme.typography.body1
    )
  }
}
