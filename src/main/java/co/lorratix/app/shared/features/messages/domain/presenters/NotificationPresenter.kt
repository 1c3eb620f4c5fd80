/*
 * Wraps a notification and its related records, and exposes display text, links and a parameter
 * bundle for scripts. Nearly all content comes from a Strategy chosen from the notification. The
 * strategy is resolved lazily on first use, so context must be non-null by then, and also when a
 * sender prefix or an unknown timestamp is built. buildScriptParams gathers the private properties
 * into one Bundle and calls getSummary twice. Subclasses change the summary wording by overriding
 * getSummary.
 */
package co.lorratix.app.shared.features.messages.domain.presenters

import android.content.Context
import android.graphics.drawable.Icon
import android.os.Bundle
import android.text.format.DateUtils
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.core.util.PackageUtils
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.CalendarEventStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import java.util.Date

open class NotificationPresenter(
    override var context: Context?,
    protected val notificationWithRelation: NotificationWithRelation
) : WithPreferencesManager {

    /**
     * Resolved on first access and then cached, so a later change to context does not pick a
     * different strategy; the !! throws if context is still null on that first access.
     */
    protected val strategy: Strategy by lazy {
        notificationWithRelation.notification.getStrategy(context!!)
    }

    /**
     * Unlike strategy, this needs no context, so the package-based lookups work even when context
     * is null.
     */
    private val rawNotification: Notification by lazy {
        notificationWithRelation.notification
    }

    /**
     * User-facing name of the app that posted the notification
     */
    val friendlyAppName: String
        get() {
            return PackageUtils.getFriendlyName(rawNotification.packageName)
        }

    /**
     * Only this title may be null; the two system notification texts are non-null strings.
     */
    val conversationTitle: String?
        get() = strategy.getConversationTitle(notificationWithRelation)

    val systemNotificationTitle: String
        get() = strategy.getSystemNotificationTitle(notificationWithRelation)

    val systemNotificationBody: String
        get() = strategy.getSystemNotificationBody(notificationWithRelation)

    /**
     * Returns the icon of the app that posted the notification
     * */
    fun getSystemNotificationIcon(context: Context): Icon? =
        PackageUtils.loadIconForPackageName(context, rawNotification.packageName)

    val contentRes: Int
        get() = if (strategy is CalendarEventStrategy) {
            R.string.script_detail_calendar_event_opening_line_event
        } else {
            R.string.script_detail_opening_line
        }

    /**
     * Dictionary of parameters passed to the script
     */
    fun buildScriptParams(isFromOwner: Boolean): Bundle = Bundle().apply {
        putString("messageType", friendlyMessageType)
        putString("prefixedMessageType", prefixedFriendlyMessageType)
        // A null sender becomes an empty string, so the key is always present.
        putString("senderName", senderName ?: "")
        putString("prefixedSenderName", getPrefixedSenderName(isFromOwner))

        // messageSummary keeps the leader and passes a null display option, while messageContent
        // forces NO_SYNOPSES, so the two entries can differ for the same notification.
        putString("messageSummary", getSummary())
        putString("messageContent", getSummary(displayOption = SummaryDisplayOption.NO_SYNOPSES))

        putString("receivedAt", receivedAt)
        putString("providerName", providerName)
    }

    private val prefixedFriendlyMessageType: String
        get() = strategy.prefixedFriendlyMessageType

    /**
     * User-facing friendly name of message type
     */
    private val friendlyMessageType: String
        get() = strategy.friendlyMessageType

    private val providerName: String
        get() = strategy.providerName


    /**
     * User-facing sender name
     */
    private val senderName: String?
        get() = strategy.getSenderName(notificationWithRelation)

    /**
     * User-facing sender name prefixed with space: " to" or " from"
     */
    private fun getPrefixedSenderName(isFromOwner: Boolean): String {
        // Null and blank names both give an empty string. Otherwise isFromOwner picks which format
        // resource receives the name, and context is dereferenced only on that non-blank path.
        senderName?.let {
            return if (!it.isBlank()) {
                context!!.getString(
                    if (isFromOwner) R.string.script_prefixed_sender_name_to
                    else R.string.script_prefixed_sender_name,
                    it
                )
            } else {
                ""
            }
        }
        return ""
    }

    /**
     * Returns a formatted summary message of a notification
     */
    protected open fun getSummary(
        withLeader: Boolean = true,
        displayOption: SummaryDisplayOption? = null
    ): String = strategy.generateSummary(notificationWithRelation, withLeader, displayOption)
        .toString()

    private val receivedAt: String
        get() {
            // The timestamp source depends on the relation type: the notification's last update
            // for a single sender, or the newest message for a thread (an empty message list
            // throws). Any other type returns the unknown-time string at once and skips
            // formatting.
            return when (val nwr = notificationWithRelation) {
                is NotificationWithSender -> nwr.notification.lastUpdatedAt
                is NotificationWithMessagesAndSenders -> nwr.messages.last().message.timestamp
                else -> return context!!.getString(R.string.gui_timetamp_unknown)
            }.let {
                // DateUtils treats the value as epoch milliseconds and rounds to whole minutes, so
                // a timestamp 150 seconds old renders as a two-minute span.
                DateUtils.getRelativeTimeSpanString(it, Date().time, 60 * 1000L).toString()
            }
        }


    /**
     * Whether a link exists for this notification
     */
    val hasLink: Boolean
        get() = strategy.getLink(notificationWithRelation) != null

    /**
     * A link to open the notification, if it exists
     */
    val link: String?
        get() = strategy.getLink(notificationWithRelation)

    /**
     * Like hasLink and link, each read asks the strategy again, and nothing here is cached.
     */
    val linkType: Summarizable.LinkType?
        get() = strategy.getLinkType(notificationWithRelation)

}
