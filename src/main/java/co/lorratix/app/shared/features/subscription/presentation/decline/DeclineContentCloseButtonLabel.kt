/*
 * Close button label for the decline screen, showing the localized close string in the
 * LocalContentColor provided by the surrounding row.
 */
package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

internal val DeclineContentCloseButtonLabel: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.btn_gui_close), color =
      LocalContentColor.current)
}
