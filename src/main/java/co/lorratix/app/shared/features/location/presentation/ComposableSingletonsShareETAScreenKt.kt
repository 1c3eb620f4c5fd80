/*
 * Holds one composable lambda, built once, that renders the localized edit label in upper case.
 */
package co.lorratix.app.shared.features.location.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.lorratix.app.shared.R

import java.util.Locale

/**
 * Locale.ROOT keeps upper-casing independent of the device locale's rules.
 */
object ComposableSingletonsShareETAScreenKt {

    // Text button content: the "edit" label in upper case.
    internal val editButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.gui_label_edit).uppercase(Locale.ROOT))
    }
}
