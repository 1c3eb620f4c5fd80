/*
 * Supplies a single unlink text label for a button row.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R

/**
 * This uses the same string resource as contactQuickLinksUnlinkLabel and is resolved during
 * composition.
 */
internal val contactQuickLinksUnlinkLabel2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.gui_btn_label_unlink))
}
