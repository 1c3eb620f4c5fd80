/*
 * Draws a conversation screen: a header, then a scrolling list of messages grouped into date
 * sections with sticky date labels. Each message is drawn by the rendering strategy the
 * notification supplies. The header is a coloured tile when the notification carries a readable
 * flags-data payload, and otherwise a row with a back button, the title and a contact icon. A
 * layout listener tracks whether the keyboard is shown, and an effect regroups the messages and
 * jumps to the end whenever the messages or the keyboard state change.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.lorratix.app.core.util.timestampToDateString
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.RenderMessageStyleType
import co.lorratix.app.shared.features.messages.domain.strategy.flags.FlagsDataStrategy
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.coroutines.coroutineScope

@Composable
fun ConversationListView(
    notification: Notification,
    messages: List<MessageWithSender>,
    unreadMessagesCount: Int,
    columnScope: ColumnScope,
    backButton: @Composable () -> Unit,
    emptyViewText: Int? = null,
    onContactAction: () -> Unit,
    onSharedLocation: () -> Unit,
    onOpenContactDetails: () -> Unit,
    contactName: String? = null,
    contactPhoto: Bitmap? = null,
    onBackPressed: () -> Unit,
    afterListContent: (@Composable () -> Unit)? = null
) {
    // Kept across recompositions so the effect at the end of this function can scroll the same
    // list the LazyColumn shows.
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    // Sections are built once from the first `messages` and afterwards rebuilt only by the
    // LaunchedEffect below, which runs when the messages or the keyboard state change.
    var sectionedMessages by remember { mutableStateOf(messages.toTimeSectionedMessages(context)) }
    // Parsed only on first composition. A notification of another type, a missing payload or a
    // payload that fromJson cannot read all give null, which selects the ordinary header row
    // below.
    val flagsDataType: FlagsDataMessagePayload.Type? = remember {
        val payload = notification.flagsMessagePayload
        if (notification.type == NotificationType.FLAGS_DATA && payload != null) {
            FlagsDataMessagePayload.fromJson(payload)?.dataType
        } else {
            null
        }
    }
    // Two spaces separate the count from the title, so 3 unread messages on a notification titled
    // "Team" give "3  Team". A count of zero or less shows the bare title.
    val headerText =
        if (unreadMessagesCount > 0) "$unreadMessagesCount  ${notification.title}" else notification.title

    if (flagsDataType != null) {
        // Both ETA payload types get the ETA tile icon, and every other payload type gets the
        // shared-location icon.
        val icon = when (flagsDataType) {
            FlagsDataMessagePayload.Type.SHARED_ETA, FlagsDataMessagePayload.Type.REQUEST_ETA -> R.drawable.ic_tile_eta
            else -> R.drawable.ic_tile_shared_location
        }
        // The tile header replaces the whole row, so no back button and no contact icon are shown
        // for flags-data conversations.
        TopView(headerText, icon, MaterialTheme.themeColors.widgetTileColor, { onBackPressed() })
    } else {
        Row(
            modifier = Modifier
                .padding(
                    top = MaterialTheme.dimensions.xSmallPadding,
                    end = MaterialTheme.dimensions.headerPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            backButton()

            // A weight with fill set to false lets a long title shrink and ellipsize, leaving room
            // for the contact icon, without stretching a short title across the row.
            Text(
                text = headerText,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.headerPadding)
                    .padding(vertical = 18.dp)
                    .weight(1f, false),
                color = MaterialTheme.colors.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Invitation notifications show no contact icon. The contact comes from the first
            // message, so an empty list passes null.
            if (notification.type != NotificationType.FLAGS_INVITATION) {
                PhoneUserIconWithPackage(
                    messages.firstOrNull()?.resolvedRemoteContact,
                    notification,
                    contactPhoto,
                    onOpenContactDetails,
                    onContactAction
                )
            }
        }
    }

    Spacer(modifier = Modifier.height(MaterialTheme.dimensions.detailViewSpacing))

    // The Box is not lexically inside a column, so the caller's ColumnScope is borrowed for
    // weight(). With fill set to false, the list takes at most the space left in the column.
    Box(
        with(columnScope) {
            Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(1f, false)
        },
        Alignment.TopCenter
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.mediumPadding),
            state = lazyListState
        ) {
            // The sections keep the insertion order of the grouping map. Each date label is
            // emitted just before its own messages, so it sticks while that section scrolls.
            for ((timestamp, section) in sectionedMessages) {
                stickyHeader {
                    ConversationHeaderView(timestamp = timestamp)
                }

                itemsIndexed(section) { index, message ->
                    val strategy = notification.getStrategy(context)
                    // Flags-data strategies use an overload that takes the shared-location
                    // callback and contact details. Every other strategy gets a bubble style and a
                    // group flag instead.
                    if (strategy is FlagsDataStrategy) {
                        strategy.RenderMessageForDetail(
                            messageWithSender = message,
                            onSharedLocation = onSharedLocation,
                            contactName = contactName,
                            contactPhoto = contactPhoto
                        )
                    } else {
                        // The style is derived from the message's index within its own date
                        // section, so consecutive-message styling starts over after each date
                        // label.
                        strategy.RenderMessageForDetail(
                            messageWithSender = message,
                            messageStyle = RenderMessageStyleType.createRenderMessageStyleType(
                                idx = index,
                                list = section,
                                isLorratixFlags = notification.packageName == "co.lorratix.app.flags"
                            ),
                            isGroup = notification.isGroupChat ||
                                    notification.packageName == "com.facebook.orca"
                        )
                    }
                }
            }

            // The empty text depends on the raw messages list, not on the sections, and appears
            // only when the caller passed a string resource.
            if (messages.isEmpty() && emptyViewText != null) {
                item {
                    Text(
                        text = stringResource(emptyViewText),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Added as the last item, so the jump to the end below brings this content into view
            // as well.
            if (afterListContent != null) {
                item {
                    afterListContent()
                }
            }
        }
    }

    val view = LocalView.current
    // Changes to this state restart the LaunchedEffect below, which keeps the latest message in
    // view when the keyboard opens or closes.
    var isKeyboardOpened by remember { mutableStateOf(false) }
    // The listener runs on every global layout of the hosting view. It is removed on dispose, and
    // a new one is registered if the view changes.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // When root insets are unavailable, the keyboard is treated as open.
            isKeyboardOpened = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // The sections are regrouped here because the remembered initial value is never recomputed on
    // its own.
    LaunchedEffect(messages, isKeyboardOpened) {
        sectionedMessages = messages.toTimeSectionedMessages(context)
        if (messages.isNotEmpty()) {
            // Jump to the end of the list so the latest message is visible
            coroutineScope {
                // The index is larger than any real item index, so the scroll lands on the final
                // item, which is afterListContent when that is present.
                lazyListState.scrollToItem(Int.MAX_VALUE)
            }
        }
    }
}

/**
 * The label's background colour masks the messages that scroll beneath it while it is pinned as a
 * sticky header.
 */
@Composable
private fun ConversationHeaderView(timestamp: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.dimensions.xSmallPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = timestamp,
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.background,
                    shape = CircleShape
                )
                .padding(
                    horizontal = MaterialTheme.dimensions.mediumPadding,
                    vertical = MaterialTheme.dimensions.xxSmallPadding
                ),
            color = MaterialTheme.colors.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400
        )
    }
}

/**
 * Groups messages by their formatted date string, so any timestamps that format to the same string
 * share a section. mutableMapOf keeps sections in order of first appearance and messages in list
 * order. For example, messages formatted A, A, B give {A: [m1, m2], B: [m3]}, and an empty list
 * gives an empty map.
 */
fun List<MessageWithSender>.toTimeSectionedMessages(context: Context): Map<String, ArrayList<MessageWithSender>> {
    val rv = mutableMapOf<String, ArrayList<MessageWithSender>>()
    forEach { messageWithSender ->
        val timestamp =
            timestampToDateString(messageWithSender.message.timestamp, context = context)
        // The first message with a given date string starts that section's list, and each later
        // one is appended to it.
        if (rv[timestamp] == null) {
            rv[timestamp] = arrayListOf(messageWithSender)
        } else {
            rv[timestamp]?.add(messageWithSender)
        }
    }
    return rv
}
