/*
 * Holds one composable lambda that stacks sample buttons in a column, covering enabled, disabled,
 * image, text-only and outlined icon variants, each with a click handler that does nothing.
 */
package co.lorratix.app.shared.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.lorratix.app.assets.R.drawable as assetsDrawable
import co.lorratix.app.assets.R.string
import co.lorratix.app.shared.R.drawable
import co.lorratix.app.ui.theme.dimensions

internal object ComposableSingletonsButtonsKt {
  /**
   * As a val on an object, the lambda is created once and the same instance is returned on every
   * read.
   */
  internal val buttonGalleryContent: @Composable
  () -> Unit = @Composable
  fun () {
    // Children are laid out top to bottom in the order written, all aligned to the start edge.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      ConfirmationButton(
        text = "Enabled",
        enabled = true,
        onClick = {}// no-op
        )
      ConfirmationButton(
        text = "Enabled with image",
        enabled = true,
        image = drawable.ic_memo_create_first_note,
        onClick = {}// no-op
        )
      // This differs from the first button only by enabled = false, so the two states can be
      // compared.
      ConfirmationButton(
        text = "Disabled",
        enabled = false,
        onClick = {}// no-op
        )
      ButtonText(
        text = "Button Text",
        onClick = {}// no-op
        )
      ButtonOutline(
        modifier = Modifier.padding(
            top = MaterialTheme.dimensions.xSmallPadding
          ),
        text = stringResource(string.contact_details_set_as_vip),
        icon = assetsDrawable.ic_contacts_item_vip,
        onClick = {}// no-op
        )
      // This matches the previous outline button except for enabled = false; its named arguments
      // are in a different order, which has no effect.
      ButtonOutline(
        modifier = Modifier.padding(
            top = MaterialTheme.dimensions.xSmallPadding
          ),
        onClick = {},
        text = stringResource(string.contact_details_set_as_vip),
        enabled = false,
        icon = assetsDrawable.ic_contacts_item_vip
      )
    }
  }
}
