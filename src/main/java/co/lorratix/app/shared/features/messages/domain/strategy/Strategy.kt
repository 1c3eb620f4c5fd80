/*
 * Maps an app's package name to a per-app subclass that reads that app's Android notifications
 * into sender names, summaries, links, message lists and deep links. Subclasses supply
 * packageName, getDataType and buildDeepLinkUri, and may override the open defaults here. getLink
 * and getLinkType both go through getSummarizable, which uses the newest message of a threaded
 * notification, or the notification itself otherwise. The companion builds each subclass by
 * reflection with a Context and caches it per package name, so every later lookup for that name
 * returns the same instance and the context it was first built with.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.app.Notification
import android.app.Person
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.presenters.SummarizablePresenter
import co.lorratix.app.shared.features.messages.domain.strategy.facebook.FacebookStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.flags.FlagsDataStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.flags.FlagsStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.gmail.GmailStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.google_calendar.GoogleCalendarStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.google_messages.GoogleMessagesStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.instagram.InstagramStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.line.LineStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.notes.NotesStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.reminders.RemindersStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.signal.SignalStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.slack.SlackStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.sms.SmsStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.telegram.TelegramStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.viber.ViberStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.whats_app.WhatsAppStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.x.XStrategy

import io.sentry.Sentry

import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

abstract class Strategy(
    context: Context? = null,
): MessageRenderer(context), WithPreferencesManager {
    open val providerName: String = ""
    open val friendlyMessageType: String = "message"
    /**
     * Lazy so that a subclass override of friendlyMessageType is read on first access rather than
     * while the base constructor runs; the default "message" gives "a message".
     */
    open val prefixedFriendlyMessageType: String by lazy { "a $friendlyMessageType" }

    abstract fun getDataType(flagsMessagePayload: String?): MessageDataType

    data class MessageSummary(
        val text: String,
        val leader: String,
        val type: SummaryType
    ) {

        /**
         * Leader and text are joined with no separator, so leader "titled: " and text "Lunch"
         * print as "titled: Lunch".
         */
        override fun toString(): String {
            return "$leader$text"
        }

        /**
         * generateSummary reads this to pick the leader: NONE keeps "titled: ", while SPECIFIC and
         * FALLBACK switch to "with the summary: ".
         */
        enum class SummaryType {
            NONE,
            SPECIFIC,
            FALLBACK
        }
    }

    /**
     * Prefers the sender Person's key and falls back to its uri; gives null when the message has
     * no sender Person or neither field is set.
     */
    open fun extractContactRef(message: Notification.MessagingStyle.Message): String?{
        return message.senderPerson?.key ?: message.senderPerson?.uri
    }

    open fun extractContactRef(notification: Notification): String?{
        // Reads the Person stored under EXTRA_MESSAGING_PERSON and returns its key, or null when
        // that extra is absent.
        return (notification.extras.get(Notification.EXTRA_MESSAGING_PERSON) as Person?)?.key
    }

    fun extractContactName(message: Notification.MessagingStyle.Message): String? {
        return message.senderPerson?.name?.toString()
    }

    open fun extractContactName(notification: Notification): String? {
        return (notification.extras.get(Notification.EXTRA_MESSAGING_PERSON) as Person?)?.name?.toString()
    }

    /**
     * Opens this strategy's own app, targeted by packageName. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it. All whitespace is removed from the uri before parsing, so
     * "tel: 555 12" becomes "tel:55512". When no activity resolves, nothing is started and no
     * error is raised.
     */
    fun openExternalApp(context: Context, uri: String? = null) {
        val packageManager: PackageManager = context.packageManager
        val appIntent = Intent(
            Intent.ACTION_VIEW
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (uri != null) {
                data = Uri.parse(uri.replace("\\s".toRegex(), ""))
            }
            `package` = this@Strategy.packageName
        }
        if (appIntent.resolveActivity(packageManager) != null) {
            context.startActivity(appIntent)
        }
    }

    /**
     * Declared as the checked failure of buildDeepLinkUri.
     */
    class InvalidNotificationResource : Exception()

    /**
     * Takes the summary from SummarizablePresenter for the underlying notification. Without a
     * leader it is returned as is; with one, only the leader changes, so toString gives for
     * example "with the summary: " plus the text.
     */
    open fun generateSummary(
        notificationWithRelation: NotificationWithRelation,
        withLeader: Boolean = false,
        displayOption: SummaryDisplayOption? = null
    ): MessageSummary {
        val notification = notificationWithRelation as? NotificationWithSender
        val rawMessageText =
            SummarizablePresenter(context, notificationWithRelation.notification)
                .getSummary(
                    false,
                    displayOption = displayOption
                )
        return if (!withLeader) {
            rawMessageText
        } else {
            var leader = "titled: "
            when (rawMessageText.type) {
                MessageSummary.SummaryType.SPECIFIC,
                MessageSummary.SummaryType.FALLBACK -> {
                    leader = "with the summary: "
                }

                else -> {}
            }
            // copy keeps the presenter's text and type and replaces only the leader.
            rawMessageText.copy(leader = leader)
        }
    }

    /**
     * A single-sender notification uses its resolved contact; a threaded one uses a message's
     * contact; any other relation type gives null.
     */
    open fun getSenderName(notificationWithRelation: NotificationWithRelation): String? {
        return if (notificationWithRelation is NotificationWithSender) {
            notificationWithRelation.resolvedRemoteContact.contactName
        } else if (notificationWithRelation is NotificationWithMessagesAndSenders) {
            // Takes the last message in list order, not by timestamp as getSummarizable does. An
            // empty list gives null.
            notificationWithRelation.messages.lastOrNull()?.resolvedRemoteContact?.contactName
        } else {
            null
        }
    }

    open fun getSystemNotificationTitle(notificationWithRelation: NotificationWithRelation): String {
        return notificationWithRelation.notification.title
    }

    open fun getSystemNotificationBody(notificationWithRelation: NotificationWithRelation): String {
        val notification = notificationWithRelation.notification
        // Joins text and longText with CRLF followed by ", ", so "Hi" and "Hi there" give "Hi\r\n,
        // Hi there".
        return "${notification.text}\r\n, ${notification.longText}"
    }

    /**
     * Null unless a subclass overrides it.
     */
    open fun getConversationTitle(notificationWithRelation: NotificationWithRelation): String? {
        return null
    }

    @Throws(InvalidNotificationResource::class)
    abstract fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String

    /**
     * Also the target package of the intent built in openExternalApp.
     */
    abstract val packageName: String

    fun getLink(notificationWithRelation: NotificationWithRelation): String? {
        return getSummarizable(notificationWithRelation).link
    }

    fun getLinkType(notificationWithRelation: NotificationWithRelation): Summarizable.LinkType? {
        return getSummarizable(notificationWithRelation).linkType
    }

    /**
     * Empty by default; conversational subclasses override it to turn a notification into
     * messages.
     */
    open fun getMessages(notification: co.lorratix.app.features.messages.domain.model.Notification): List<MessageWithSender> {
        return listOf()
    }

    /**
     * Both a message and the notification serve as Summarizable, so callers read link and linkType
     * the same way for either shape. Because sortedByDescending is stable, messages with equal
     * timestamps keep list order and the earliest of them wins. An empty message list makes
     * first() throw, which is reported to Sentry and logged before falling back.
     */
    private fun getSummarizable(notificationWithRelation: NotificationWithRelation): Summarizable {
        val summarizableNotification = if (notificationWithRelation is NotificationWithMessagesAndSenders) {
            try {
                // Newest message first; we use the latest one
                val lastMessage = notificationWithRelation.messages.sortedByDescending { it.message.timestamp }.first()
                lastMessage.message
            } catch (e: NoSuchElementException) {
                Sentry.captureException(e)
                Log.e(this::class.simpleName, "Error on retrieving summarizable from first message: $e")
                // Fall back to the summarizable of the notification itself
                notificationWithRelation.notification
            }
        } else {
            notificationWithRelation.notification
        }
        return summarizableNotification
    }

    companion object {
        /**
         * Each class listed here must have a primary constructor that takes a single Context,
         * because strategyForPackageName builds it by reflection.
         */
        private val STRATEGIES: Map<String, KClass<out Strategy>> = mapOf(
            "com.facebook.orca" to FacebookStrategy::class,
            "com.google.android.gm" to GmailStrategy::class,
            "com.google.android.calendar" to GoogleCalendarStrategy::class,
            "org.thoughtcrime.securesms" to SignalStrategy::class,
            "com.Slack" to SlackStrategy::class,
            "com.whatsapp" to WhatsAppStrategy::class,
            "jp.naver.line.android" to LineStrategy::class,
            "com.google.android.apps.messaging" to GoogleMessagesStrategy::class,
            "co.lorratix.app.flags" to FlagsStrategy::class,
            "co.lorratix.app.flags.data" to FlagsDataStrategy::class,
            "co.lorratix.app.reminders" to RemindersStrategy::class,
            "co.lorratix.app.notes" to NotesStrategy::class,
            "com.viber.voip" to ViberStrategy::class,
            "org.telegram.messenger" to TelegramStrategy::class,
            "com.twitter.android" to XStrategy::class,
            "com.instagram.android" to InstagramStrategy::class,
            "system.sms" to SmsStrategy::class,
        )

        /**
         * Holds one instance per package name for the life of the process, so the context passed
         * on the first lookup stays with that strategy.
         */
        private val cachedStrategies: MutableMap<String, Strategy> = mutableMapOf()

        /**
         * A package name that is null or unlisted misses both maps and throws
         * IllegalArgumentException, so the !! below is reached only with a listed, non-null name.
         */
        fun strategyForPackageName(context: Context, packageName: String?): Strategy {
            val cachedStrategy = cachedStrategies.get(packageName)
            if (cachedStrategy != null) return cachedStrategy
            else {
                val strategyClass = STRATEGIES[packageName] ?: throw IllegalArgumentException(
                    "No `strategyClass` passed for $packageName, ${this::class.java.name}"
                )
                // Reflection call of the primary constructor with the context as its only
                // argument; a null result makes the cast on the next line throw.
                val newStrategy = strategyClass.primaryConstructor?.call(context)
                val strategy = newStrategy as Strategy
                cachedStrategies.put(packageName!!, strategy)
                return strategy
            }
        }
    }
}
