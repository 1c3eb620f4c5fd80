package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MarkEmailRead
import androidx.compose.material.icons.outlined.MarkEmailUnread
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.lorratix.app.assets.R
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.ui.theme.getThemeColors

/**
 * Shows the action a tap would perform, not the current state: an unread item offers mark-as-read
 * and a read item offers mark-as-unread.
 */
@Composable
fun MarkReadContent(item: MessageItem) {
    // The fixed 150 dp width keeps the column the same size whichever label is shown.
    Column(
        modifier = Modifier.width(150.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each branch reuses one string for both the icon description and the caption.
        if (item.isUnread) {
            Icon(
                imageVector = Icons.Outlined.MarkEmailRead,
                contentDescription = stringResource(R.string.gui_btn_mark_as_read),
                tint = MaterialTheme.getThemeColors().onSecondary
            )
            Text(
                text = stringResource(R.string.gui_btn_mark_as_read),
                style = MaterialTheme.typography.caption
            )
        } else {
            Icon(
                imageVector = Icons.Outlined.MarkEmailUnread,
                contentDescription = stringResource(R.string.gui_btn_mark_as_unread),
                tint = MaterialTheme.getThemeColors().onSecondary
            )
            Text(
                text = stringResource(R.string.gui_btn_mark_as_unread),
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.getThemeColors().onSecondary
            )
        }
    }
}
