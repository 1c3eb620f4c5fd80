package co.lorratix.app.shared.features.messages.presentation.item_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.width

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.ui.theme.dimensions

/**
 * Typed with a RowScope receiver so each can be passed directly as a Button's content slot.
 * Defined once at top level and shared by every caller.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.gui_btn_cancel)) }

/**
 * Label first, then a spacer, then the icon. Only the icon's width is set, to the timeline inline
 * icon size.
 */
internal val showMapButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.gui_btn_show_map))
    HorizontalSpacer()
    Icon(
        imageVector = Icons.Default.Place,
        contentDescription = "Map Pin",
        modifier = Modifier.width(MaterialTheme.dimensions.timelineInlineIconSize),
    )
}

/**
 * Same order as the map button content: text, spacer, then a width-limited icon.
 */
internal val openLinkButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.gui_btn_open_link))
    HorizontalSpacer()
    Icon(
        imageVector = Icons.Default.Link,
        contentDescription = "Link",
        modifier = Modifier.width(MaterialTheme.dimensions.timelineInlineIconSize),
    )
}
