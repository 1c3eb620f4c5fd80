/*
 * Draws message items with Compose for list and detail screens. The list method picks one of three
 * layouts: onboarding items show their secondary text, items without messages show a summary of
 * their notification, and other items show a summary of their newest message. Summaries come from
 * a SummarizablePresenter built with this renderer's context. The three detail methods throw
 * NotImplementedError unless a subclass overrides them.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import co.lorratix.app.assets.R
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.domain.presenters.SummarizablePresenter

/**
 * The nullable, mutable context overrides the one required by WithPreferencesManager, and the list
 * method passes it to every SummarizablePresenter it creates.
 */
abstract class MessageRenderer(override var context: Context?) : WithPreferencesManager {

    @Composable
    open fun RenderMessageForList(messageItem: MessageItem){
        // The onboarding check runs first, so the messages and notification of an onboarding item
        // are never read.
        if (messageItem.isOnboarding) {
            Text(
                text = messageItem.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTextStyle.current,
            )
        } else if(messageItem.messages.isNullOrEmpty()) {
            // With no messages, the item must carry a notification. A null notification throws
            // here.
            val summary = SummarizablePresenter(
                context = context,
                summarizable = messageItem.notification!!
            ).getSummary()

            // Shows the notification summary on a single ellipsized line.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = summary.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current,
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Newest message first; only the latest one is shown
                val messages = messageItem.messages.sortedBy { it.message.timestamp }.reversed()
                // The list is sorted ascending and then reversed, so take(1) yields the newest
                // message. For timestamps 5, 9 and 7 the order becomes 9, 7, 5 and only 9 is
                // drawn. The index is unused.
                messages.take(1).forEachIndexed { _, message ->
                    val includeContactName = (message.resolvedRemoteContact.remoteContact.name != messageItem.primaryText)
                    val summary = SummarizablePresenter(
                        context = context,
                        summarizable = message.message
                    ).getSummary()

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Message rows allow two lines, while onboarding and notification rows
                        // allow one.
                        Text(
                            text = if (includeContactName) {
                                // Ownership is checked before the name. An owner always gets the
                                // owner label; any other sender gets its name or the unknown
                                // label. For example, "Ana" plus the summary "Hello" gives "Ana:
                                // Hello".
                                val contactName =
                                    if (!message.resolvedRemoteContact.isOwner) message.resolvedRemoteContact.remoteContact.name
                                        ?: stringResource(R.string.gui_contact_name_unknown)
                                    else stringResource(R.string.gui_contact_name_owner)
                                "${contactName}: ${summary.text}"
                            } else {
                                // The sender name matches the primary text, so only the summary is
                                // drawn.
                                summary.text
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = LocalTextStyle.current,
                        )
                    }
                }
            }
        }
    }

    @Composable
    open fun RenderMessageForDetail(messageWithSender: MessageWithSender, messageStyle: RenderMessageStyleType, isGroup: Boolean) {
        // The default throws during composition, so any subclass used on a detail screen must
        // override this method.
        throw NotImplementedError("RenderMessageForDetail not implemented for ${this::class.java.name}")
    }

    @Composable
    open fun RenderNotificationForDetail(
        notificationWithRelation: NotificationWithRelation,
        unreadMessagesCount: Int,
        emptyViewText: Int?,
        columnScope: ColumnScope,
        backButton: @Composable () -> Unit,
        onContactAction: () -> Unit,
        onOpenContactDetails: () -> Unit,
        onRespond: ((String) -> Unit)?
    ) {
        // The error text includes the concrete class name from this::class.java.name, which shows
        // which subclass lacks an override.
        throw NotImplementedError("RenderNotificationForDetail not implemented for ${this::class.java.name}")
    }

    @Composable
    open fun RenderMessageListForDetail(
        notification: Notification,
        unreadMessagesCount: Int,
        messages: List<MessageWithSender>,
        columnScope: ColumnScope,
        onBackPressed: () -> Unit,
        backButton: @Composable () -> Unit,
        onContactAction: () -> Unit,
        onOpenContactDetails: () -> Unit
    ) {
        // This also throws during composition; a subclass that shows a message list on a detail
        // screen must override it.
        throw NotImplementedError("RenderMessagesForList not implemented for ${this::class.java.name}")
    }
}
