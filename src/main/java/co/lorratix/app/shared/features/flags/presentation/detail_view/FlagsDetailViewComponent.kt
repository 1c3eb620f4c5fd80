/*
 * Renders the detail screen for a flags notification. It asks the view model to prepare the thread
 * for the given notification, then builds the message list and hands it to ConversationListView
 * along with contact data and callbacks. Invitations get messages generated by the view model;
 * other notifications get their threaded notifications mapped into chat messages. When the newest
 * threaded entry is a question not sent by the owner and a respond callback exists, answer options
 * appear below the list. Read-screen UI events and navigation actions are forwarded to the view
 * model as events.
 */
package co.lorratix.app.shared.features.flags.presentation.detail_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo
import co.lorratix.app.shared.features.flags.presentation.new_message.components.FlagsMessageOptionsDisplay
import co.lorratix.app.shared.features.flags.presentation.new_message.components.FlagsMessagePredefinedOptionsDisplay
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.presentation.common.components.ConversationListView
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailEvent

@Composable
fun FlagsDetailViewComponent(
    notificationWithRelation: NotificationWithSender,
    model: FlagsDetailViewModel = hiltViewModel(),
    unreadMessagesCount: Int,
    emptyViewText: Int? = null,
    columnScope: ColumnScope,
    backButton: @Composable () -> Unit,
    onContactAction: () -> Unit,
    onOpenContactDetails: () -> Unit,
    onRespond: ((text: String) -> Unit)? = null,
) {
    val notification = notificationWithRelation.notification
    val threadedMessages = model.threadedMessages
    // Only the newest threaded entry decides which answer options appear. An empty thread gives
    // null here, so no options are drawn.
    val lastMessage = threadedMessages.value.lastOrNull()
    val message = lastMessage?.let { FlagsMessage.fromNotification(it) }

    // Keyed on notificationWithRelation, so prepareThread runs when the composable enters
    // composition and again only when a different notification is passed in.
    LaunchedEffect(notificationWithRelation) {
        model.prepareThread(notificationWithRelation)
    }

    UIEventHandler(eventFlow = model.eventFlow) { event: UIEvent ->
        if (event is UIEvent.ReadScreenContent) {
            // Only ReadScreenContent is handled here, turned into a ReadOut event; every other UI
            // event is ignored by this screen.
            model.onEvent(ViewModelEvent.ReadOut)
        }
    }
    // Invitations show generated messages, other notifications their thread
    val messages = if (notification.type == NotificationType.FLAGS_INVITATION) {
        // A missing timestamp falls back to 0L, so invitation messages are still generated rather
        // than skipped.
        val timestamp = notification.timestamp ?: 0L
        model.lorratixInvitationMessages(timestamp, notificationWithRelation.resolvedRemoteContact)
    }
    else
        threadedMessages.value.map { it -> it.toMessageWithSender() }
    val contactData = model.contactData
    val contactName = contactData?.name
    val contactPhoto = model.contactData?.photo

    // For shared location, if model.sharedLocation is null the tap does nothing. Otherwise the map
    // screen is opened with the coordinates, the notification title and the notification id.
    ConversationListView(
        notification = notification,
        messages = messages,
        unreadMessagesCount = unreadMessagesCount,
        columnScope = columnScope,
        backButton = backButton,
        emptyViewText = emptyViewText,
        onContactAction = onContactAction,
        onSharedLocation = {
            model.sharedLocation?.let { sharedLocation ->
                model.onEvent(
                    ItemDetailEvent.NavigateToLocationMapScreen(
                        sharedLocation.latitude,
                        sharedLocation.longitude,
                        notification.title,
                        notification.notificationId,
                    )
                )
            }
        },
        onOpenContactDetails = onOpenContactDetails,
        contactName = contactName,
        contactPhoto = contactPhoto,
        onBackPressed = { model.onEvent(ViewModelEvent.NavigateBack) },
        afterListContent = {
            if (onRespond != null && message != null && !message.isFromOwner) {
                // Reached only when all three hold: a respond callback was given, the last
                // threaded entry parsed into a FlagsMessage, and that message is not from the
                // owner.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Content types other than yes/no or multiple choice leave the row empty.
                    when (message.content) {
                        is FlagsMessageYesNo -> {
                            // Yes/no answers are treated as Int values and shown as predefined
                            // options, while multiple-choice answers are shown as strings. Both
                            // pass the chosen text to onRespond.
                            FlagsMessagePredefinedOptionsDisplay(
                                options = message.content.answers as List<Int>,
                                onClick = onRespond,
                            )
                        }

                        is FlagsMessageMultipleChoice -> {
                            FlagsMessageOptionsDisplay(
                                options = message.content.answers as List<String>,
                                onClick = onRespond,
                            )
                        }

                        else -> {}
                    }
                }
            }
        },
    )
}

/**
 * Turns a notification into a chat message. A null timestamp becomes 0L, the body comes from
 * longText, the id and owner flag are copied over, and the sender is the resolved remote contact.
 */
private fun NotificationWithSender.toMessageWithSender(): MessageWithSender {
    val notification = this.notification
    val message = Message(timestamp = notification.timestamp ?: 0L, body = notification.longText)
    message.messageId = notification.notificationId
    message.isFromOwner = notification.isFromOwner
    return MessageWithSender(
        message = message,
        resolvedRemoteContact = this.resolvedRemoteContact,
    )
}
