/*
 * Holds two composable lambdas, each built once, that render the localized edit and cancel labels
 * upper-cased inside a row scope. Only cancel adds 16 dp start and end padding and a font size
 * from the theme dimensions.
 */
package co.lorratix.app.shared.features.location.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.lorratix.app.shared.R
import co.lorratix.app.ui.theme.dimensions

import java.util.Locale

/**
 * Both labels upper-case with Locale.ROOT, so the text doesn't change with the device locale.
 */
object ComposableSingletonsShareLocationTimeoutScreenKt {

    // Text button content: the "edit" label in upper case.
    internal val editButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.gui_label_edit).uppercase(Locale.ROOT))
    }

    // Text button content: the "cancel" label in upper case, padded horizontally.
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.gui_btn_cancel).uppercase(Locale.ROOT),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            fontSize = MaterialTheme.dimensions.timelineItemFontSize
        )
    }
}
