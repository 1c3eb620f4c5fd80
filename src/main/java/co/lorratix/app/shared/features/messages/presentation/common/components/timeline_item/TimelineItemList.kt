/*
 * Renders a message timeline from the view model's flows as a lazy list, or, when there are no
 * items, the optional heading followed by the caller's empty view. Each recomposition hands the
 * collected items to the shared DialogRunner, and assistant events coming back through the view
 * model's event flow are turned into TimelineEvent calls on the same view model, some of them by
 * position in that list. When the first item or its unread flag changes, the list either scrolls
 * to the top or raises a floating link to the latest item, which is cleared on click or when the
 * user reaches the top. An explainer alert dialog is shown while a local flag is set.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.app_frame.components.bottom_bar.BottomBarSafeZoneSpacer
import co.lorratix.app.core.components.icon_button.IconButton
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.events.AssistantUIEvents
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.coroutines.launch

/**
 * Passing `state` lets the caller share or drive the scroll position. `headingRow` appears as the
 * first list item, or above the empty view when there are no items.
 */
@Composable
fun TimelineItemList(
    modifier: Modifier = Modifier,
    viewModel: TimelineItemViewModel,
    state: LazyListState = rememberLazyListState(),
    emptyListView: @Composable () -> Unit,
    headingRow: (@Composable () -> Unit)? = null,
    afterListContent: (@Composable () -> Unit)? = null
) {
    // Both the dismiss request and the confirm button reset this flag, which closes the dialog.
    var displayExplainerDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Set by the first-item effect while the list is scrolled away from index 0. Cleared by
    // reaching index 0 or by clicking the link.
    var showLinkToLatest by remember { mutableStateOf(false) }

    // Starts as an empty list, so the first frame shows the empty view until the flow emits.
    val messageItems by viewModel.messageItemsFlow.collectAsState(initial = listOf())
    val firstMessageItem by viewModel.firstMessageItemFlow.collectAsState(initial = null)

    // Through derivedStateOf, readers follow only changes of the index, not every scroll offset.
    val firstVisibleIndex by remember {
        derivedStateOf { state.firstVisibleItemIndex }
    }
    // Kept as a State rather than unwrapped, so the footer reads the value itself.
    val isEndOfList = viewModel.isEndOfList.collectAsState()

    val context = LocalContext.current
    // Runs on every recomposition, so the singleton holds the same list that OpenMessage positions
    // index below.
    DialogRunner.getInstance(context).messageItemList = messageItems

    UIEventHandler(viewModel.eventFlow, supplemental = { event ->
        when (event) {
            is AssistantUIEvents.DialogAborted -> {
                viewModel.onEvent(TimelineEvent.RestoreTimeline)
            }
            is AssistantUIEvents.OpenMessage -> {
                val selectedMessagePosition = event.messagePosition
                // Null, negative and out-of-range positions are ignored. The position indexes the
                // currently collected messageItems, so it must match what is on screen.
                if (selectedMessagePosition != null && selectedMessagePosition >= 0 &&
                    selectedMessagePosition < messageItems.size) {
                    // With 5 items, position 4 opens the last item, while position 5 is dropped by
                    // the check above.
                    val messageItem = messageItems[selectedMessagePosition];
                    viewModel.onEvent(TimelineEvent.ClickedTimelineItem(messageItem))
                }
            }
            is AssistantUIEvents.ShowDigest -> {
                // Limit, offset and timeframe are passed through unchanged.
                viewModel.onEvent(TimelineEvent.ShowDigest(event.limit, event.offset, event.timeframe))
            }
            is AssistantUIEvents.ShowOnlyAllMessages -> {
                viewModel.onEvent(TimelineEvent.ShowOnlyAllMessages(event.limit, event.offset))
            }
            is AssistantUIEvents.ShowOnlyArchivedMessages -> {
                viewModel.onEvent(TimelineEvent.ShowOnlyArchivedMessages(event.limit, event.offset))
            }
            is AssistantUIEvents.ShowOnlyUnreadMessages -> {
                viewModel.onEvent(TimelineEvent.ShowOnlyUnreadMessages(event.limit, event.offset))
            }
        }
    })

    // Keyed on the unread flag as well, so the effect reruns when the newest item is replaced and
    // also when its read state flips.
    LaunchedEffect(firstMessageItem, firstMessageItem?.isUnread) {
        coroutineScope.launch {
            // At the top the newest item is scrolled into view, otherwise a link to it is offered
            if (firstVisibleIndex == 0) {
                // Index 0 is the heading row when one is given, so this scroll lands on the
                // heading with the newest message just below it.
                state.animateScrollToItem(0)
            } else {
                showLinkToLatest = true
            }
        }
    }

    // Clears the link when the user scrolls back to the top on their own.
    LaunchedEffect(firstVisibleIndex) {
        if(firstVisibleIndex == 0 && showLinkToLatest) {
            showLinkToLatest = false
        }
    }

    if(displayExplainerDialog) {
        val onDismiss = {
            displayExplainerDialog = false
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = {
                ExplainerDialogTitle()
            },
            text = {
                ExplainerDialogText()
            },
            confirmButton = {
                TextButton(
                    onClick = onDismiss) {
                    ExplainerDialogConfirmLabel()
                }
            },
            modifier = Modifier.testTag("missing-update-explainer-dialog")
        )
    }

    // With no items, no LazyColumn is composed, so `state` is not attached to any list.
    if(messageItems.isNotEmpty()) {
        Box(Modifier) {
            // The caller's modifier is applied after the test tag and before the background and
            // full height.
            LazyColumn(
                modifier = Modifier
                    .testTag("timeline_item_list")
                    .then(modifier)
                    .background(MaterialTheme.themeColors.headerBackgroundColor)
                    .fillMaxHeight(),
                state = state,
            ) {
                if (headingRow != null) {
                    item {
                        headingRow()
                    }
                }
                itemsIndexed(
                    messageItems,
                    key = { _, item ->
                        MessageItemKey(item)
                    }
                ) { index, _ ->
                    TimelineItemRow(messageItems, viewModel)(this, index)
                }
                item {
                    // The footer is always the last list item and receives the end-of-list State.
                    TimelineItemListFooter(afterListContent, isEndOfList, viewModel)(this)
                }
            } // LazyColumn
            // Box stacks its children, so this row floats over the top of the list.
            if(showLinkToLatest) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.dimensions.listItemPadding)
                    ,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    IconButton(
                        modifier = Modifier.shadow(4.dp),
                        onClick = {
                            showLinkToLatest = false
                            coroutineScope.launch {
                                scrollToTop(state)
                            }
                        },
                        iconImageVector = Icons.Default.ArrowCircleUp,
                        contentDescription = stringResource(R.string.gui_label_new_notification_arrived),
                    )
                }
                BottomBarSafeZoneSpacer()
            }
        }
    } else {
        // The heading stays visible above the empty view.
        headingRow?.invoke()
        emptyListView()
    }
}
