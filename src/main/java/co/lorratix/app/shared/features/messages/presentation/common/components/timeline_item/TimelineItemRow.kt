/*
 * Builds each message row of a lazy timeline list. The entry at the given index is cast to
 * MessageItem and wrapped in a swipe box. Swiping from the start toggles read state and swiping
 * from the end toggles parking, and both go to the view model through action objects. Each
 * action's undo flag and the parking icon follow the item's current state, so after recomposition
 * the same swipe reverses the last one.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalParking
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.ui.theme.themeColors
import me.saket.swipe.SwipeAction
import me.saket.swipe.SwipeableActionsBox

internal class TimelineItemRow(
    private val items: List<Any?>,
    private val viewModel: TimelineItemViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // This unchecked cast throws ClassCastException if the entry is not a MessageItem. The
        // index must also fall within items.
        val item = items[index] as MessageItem

        // This is the start-edge action. It is flagged as undo once the item is already read.
        val markReadSwipeAction = SwipeAction(
            onSwipe = ToggleReadAction(viewModel, item),
            icon = { MarkReadContent(item) },
            background = MaterialTheme.themeColors.secondary,
            isUndo = !item.isUnread
        )

        // This is the end-edge action. It is flagged as undo while the item is parked, and its
        // icon column switches between the unpark and park graphics.
        val parkSwipeAction = SwipeAction(
            onSwipe = ToggleParkedAction(viewModel, item),
            background = MaterialTheme.themeColors.secondary,
            isUndo = item.isParked,
            icon = {
                Column(
                    modifier = Modifier.width(150.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Parked items show the custom unpark drawable, and the others show the stock
                    // outlined parking icon. Each label string also serves as its icon's content
                    // description.
                    if (item.isParked) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_un_parking),
                            contentDescription = stringResource(id = R.string.gui_btn_unpark),
                            tint = MaterialTheme.themeColors.onSecondary
                        )
                        Text(
                            text = stringResource(id = R.string.gui_btn_unpark),
                            color = MaterialTheme.themeColors.onSecondary,
                            style = MaterialTheme.typography.caption
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Outlined.LocalParking,
                            contentDescription = stringResource(id = R.string.gui_btn_park),
                            tint = MaterialTheme.themeColors.onSecondary
                        )
                        Text(
                            text = stringResource(id = R.string.gui_btn_park),
                            color = MaterialTheme.themeColors.onSecondary,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            },
        )

        // Each side holds exactly one action, so dragging past 150 dp in either direction triggers
        // that single action. The secondary background shows even before the threshold is reached.
        SwipeableActionsBox(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
            startActions = listOf(
                markReadSwipeAction
            ),
            endActions = listOf(
                parkSwipeAction
            ),
            swipeThreshold = 150.dp,
            backgroundUntilSwipeThreshold = MaterialTheme.themeColors.secondary,
            content = { TimelineItemContent(item, viewModel) }
        )
    }

}
