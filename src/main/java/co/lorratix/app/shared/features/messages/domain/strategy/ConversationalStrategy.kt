package co.lorratix.app.shared.features.messages.domain.strategy

import android.app.Notification.MessagingStyle.Message
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import co.lorratix.app.assets.R
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.ext.context.getStringsForLocales
import co.lorratix.app.core.test.support.ext.android.app.NotificationExt
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageWithSenderBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.presenters.SummarizablePresenter
import co.lorratix.app.shared.features.messages.presentation.common.components.ConversationListItem
import co.lorratix.app.shared.features.messages.presentation.common.components.ConversationListView
import io.sentry.Sentry
import java.util.Locale

abstract class ConversationalStrategy(context: Context) : Strategy(context) {

    /**
     * Name of the provider
     */
    override val providerName: String =
        context.getString(co.lorratix.app.features.voice.R.string.script_content_type_message)

    /**
     * All the relevant messages from the notification
     */
    override fun getMessages(notification: Notification): List<MessageWithSender> {
        // Senders labelled as the user ("me") without a URI are left out.

        val personLabels = context!!.getStringsForLocales(
            R.string.system__notification_handling__me,
            listOf(Locale.ENGLISH, Locale("TR"))
        )

        // A name is excluded only when it matches one of the "me" labels in full, ignoring case,
        // whether the label comes from English, Turkish or the device locale.
        val exclusionFilter =
            Regex(personLabels.joinToString("|"), RegexOption.IGNORE_CASE)

        return getRawMessages(notification)
            .filter { it.senderPerson?.name != null }
            .filter {
                // A message is dropped only when its sender is named like the user and has no URI,
                // so a "me"-labelled sender with a URI is kept.
                !(
                    (it.senderPerson?.name?.matches(exclusionFilter) ?: false) &&
                        (it.senderPerson?.uri) == null
                    )
            }
            .map {
                // Without a profile ID a one-to-one chat falls back to the sender's key or URI
                val senderId = if (notification.isGroupChat) {
                    "${notification.profileId};${it.senderPerson?.name}"
                } else {
                    // This fallback can still be null when the sender has neither key nor URI.
                    notification.profileId ?: it.senderPerson?.key ?: it.senderPerson?.uri
                }
                MessageWithSenderBuilder(context!!, notification.packageName)
                    .setRemoteProfileId(senderId)
                    .setRawMessage(it)
                    .build()
            }
    }

    /**
     * The remote profile ID of the sender
     *
     * @param notification Notification to process
     * @param message The notification message payload to process
     *
     * @return String as the remote profile ID of the sender
     */
    open fun getSenderId(
        notification: Notification,
        message: Message
    ): String? {
        // A group sender ID combines profile ID and sender name, so a null profile ID appears as
        // the text "null" and same-named senders share one ID.
        return if (notification.isGroupChat) {
            "${notification.profileId};${message.senderPerson?.name}"
        } else {
            notification.profileId
        }
    }

    /**
     * Returns an empty list when the raw notification, its extras or the "android.messages" array
     * is missing.
     */
    open fun getRawMessages(notification: Notification): List<Message> {
        // The untyped getParcelableArray(String) is deprecated from API 33.
        @Suppress("DEPRECATION")
        val parcelables =
            notification.raw?.notification?.extras?.getParcelableArray("android.messages")
                ?: return arrayListOf()

        // The platform parser is used from API 30 (R) on, and earlier versions go through
        // NotificationExt.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Message.getMessagesFromBundleArray(parcelables)
        } else {
            NotificationExt.getMessagesFromBundleArray(parcelables)
        }
    }

    /**
     * Generate a summary of the notification
     *
     * @param notificationWithRelation Notification to process
     *
     * @return the summary of the notification
     */
    @Suppress("TooGenericExceptionCaught")
    override fun generateSummary(
        notificationWithRelation: NotificationWithRelation,
        withLeader: Boolean,
        displayOption: SummaryDisplayOption?
    ): MessageSummary {
        try {
            // Relations of any other type fail this cast and also end in the fallback summary.
            val notification = notificationWithRelation as NotificationWithMessagesAndSenders

            // maxBy throws on an empty message list, which falls through to the fallback below.
            val message =
                notification.messages.maxBy { it.message.timestamp }.message

            val presenter = SummarizablePresenter(context, message)

            return presenter.getSummary(false, displayOption = displayOption)
        } catch (e: Exception) {
            Sentry.captureException(e)
            Log.e(
                "ConversationalStrategy",
                "Can't render summary for notification: $notificationWithRelation"
            )
            // Return fallback message and return early as there is
            // nothing we can extract from this message
            return MessageSummary(
                notificationWithRelation.notification.text
                    ?: context!!.getString(R.string.gui_label_summary_unavailable),
                "",
                MessageSummary.SummaryType.FALLBACK
            )
        }
    }

    /**
     * Render a list of messages for the detail screen
     *
     * @param notification Notification to process
     * @param messages List of messages to render
     */
    @Composable
    override fun RenderMessageListForDetail(
        notification: Notification,
        unreadMessagesCount: Int,
        messages: List<MessageWithSender>,
        columnScope: ColumnScope,
        onBackPressed: () -> Unit,
        backButton: @Composable () -> Unit,
        onContactAction: () -> Unit,
        onOpenContactDetails: () -> Unit
    ) {
        ConversationListView(
            notification = notification,
            messages = messages,
            unreadMessagesCount = unreadMessagesCount,
            columnScope = columnScope,
            backButton = backButton,
            onContactAction = onContactAction,
            onOpenContactDetails = onOpenContactDetails,
            onBackPressed = onBackPressed,
            onSharedLocation = {}
        )
    }

    @Composable
    override fun RenderMessageForDetail(
        messageWithSender: MessageWithSender,
        messageStyle: RenderMessageStyleType,
        isGroup: Boolean
    ) {
        ConversationListItem(
            messageStyle = messageStyle,
            messageWithSender = messageWithSender,
            isGroup = isGroup
        )
    }

    @Suppress("ReturnCount", "MaxLineLength")
    override fun getConversationTitle(notificationWithRelation: NotificationWithRelation): String? {
        val notification = notificationWithRelation.notification

        // For a group chat we display the title
        if (notification.isGroupChat) {
            // Only group chats get a conversation title; one-to-one chats return null.
            return notification.title
        }

        return null
    }
}
