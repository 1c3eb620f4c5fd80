/*
 * Label for the decline screen's try-it-out button, showing its localized string; unlike the close
 * label, it passes no colour.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

internal val DeclineContentTryItOutButtonLabel: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.ok_i_will_try_it_out))
}
