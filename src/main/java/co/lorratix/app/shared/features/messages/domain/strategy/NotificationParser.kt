/*
 * Turns an Android status bar notification into the app's own Notification model. A subclass is
 * picked by the posting package name, and any other package falls back to
 * FallbackNotificationParser. The base constructor reads each field from the notification and its
 * extras bundle once, and subclasses change the results by overriding the open properties and
 * getIcon. parse() copies those values into the model and attaches the raw notification. It then
 * writes the large icon as a PNG into the cache directory under the model's iconFilename. Callers
 * get an instance through instanceFor and then call parse.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.app.Notification
import android.app.Person
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Icon
import android.os.Bundle
import android.service.notification.StatusBarNotification

import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.features.messages.domain.strategy.facebook.FacebookNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.fallback.FallbackNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.gmail.GmailNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.google_calendar.GoogleCalendarNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.google_messages.GoogleMessagesNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.instagram.InstagramNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.line.LineNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.signal.SignalNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.slack.SlackNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.telegram.TelegramNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.viber.ViberNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.whats_app.WhatsAppNotificationParser
import co.lorratix.app.shared.features.messages.domain.strategy.x.XNotificationParser

import io.sentry.Sentry

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import kotlin.reflect.full.primaryConstructor

abstract class NotificationParser(
    val context: Context,
    val sbn: StatusBarNotification
) {
    /**
     * Bundle of template extras that the sender, title and text fields below read from.
     */
    protected val extras: Bundle = sbn.notification.extras

    val key = sbn.getSanitizedKey()
    val packageName: String = sbn.packageName
    open val profileId: String? = sbn.notification.group
    open val resourceId: String? = sbn.key
    /**
     * True only when this notification is its group's summary, tested as one bit of the flags
     * field; ordinary members of a group stay false.
     */
    private val isGrouped = (sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY) != 0
    open val isGroupChat = false
    /**
     * Null when the extras carry no messaging person or that person has no name.
     */
    open val sender =
        (extras.get(Notification.EXTRA_MESSAGING_PERSON) as Person?)?.name?.toString()
    /**
     * Missing title, big title or text extras become empty strings rather than null.
     */
    open val title: String = extras.getCharSequence(Notification.EXTRA_TITLE, "").toString()
    private val bigTitle: String = extras.getCharSequence(Notification.EXTRA_TITLE_BIG, "").toString()
    val text: String = extras.getCharSequence(Notification.EXTRA_TEXT, "").toString()
    /**
     * Big text with the first occurrence of the short text removed, then trimmed, so only the
     * extra part remains; for example text "Hi" and big text "Hi, see you at six" give ", see you
     * at six".
     */
    private val longText: String =
        extras.getCharSequence(Notification.EXTRA_BIG_TEXT, "").toString()
            .replaceFirst(text, "").trim()
    open val timestamp = sbn.notification.`when`
    /**
     * Taken in epoch milliseconds when the parser is built, not read from the notification.
     */
    open val lastUpdatedAt = Date().time
    open val hasCorrectChannel: Boolean = true

    open fun getIcon(): Icon? = sbn.notification.getLargeIcon()
    /**
     * Recomputed on each read. The template extra holds the fully qualified class name of the
     * style the app used, so only MessagingStyle and BigTextStyle are recognised, and any other
     * template, or none, maps to NOT_IMPLEMENTED.
     */
    open val notificationType: NotificationType
        get() {
            return when (sbn.notification.extras.getString(Notification.EXTRA_TEMPLATE)) {
                Notification.MessagingStyle::class.java.name -> NotificationType.MESSAGING
                Notification.BigTextStyle::class.java.name -> NotificationType.BIG_TEXT
                else -> NotificationType.NOT_IMPLEMENTED
            }
        }

    fun parse(): co.lorratix.app.features.messages.domain.model.Notification {
        val notification = co.lorratix.app.features.messages.domain.model.Notification(
            key = key,
            packageName = packageName,
            profileId = profileId,
            resourceId = resourceId,
            isGrouped = isGrouped,
            isGroupChat = isGroupChat,
            title = title,
            bigTitle = bigTitle,
            text = text,
            longText = longText,
            timestamp = timestamp,
            lastUpdatedAt = lastUpdatedAt,
            hasCorrectChannel = hasCorrectChannel,
            type = notificationType
        )


        // Keeps the original StatusBarNotification on the model alongside the copied fields.
        notification.raw = sbn

        // Save icon
        cacheIcon(notification.iconFilename)

        return notification
    }

    /**
     * Writes nothing when there is no icon or it cannot be turned into a bitmap, and overwrites
     * any existing file with the same name. A write failure is reported to Sentry and printed, not
     * rethrown, so parse still returns the model.
     */
    private fun cacheIcon(iconFilename: String) {
        if (getIcon() == null) return
        val bitmap = iconToBitmap(getIcon()!!) ?: return

        val imageFile = File(context.cacheDir, "$iconFilename.png")

        try {
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: Exception) {
            Sentry.captureException(e)

            e.printStackTrace()
        }
    }

    /**
     * Loads the icon's drawable and renders it onto a new ARGB_8888 bitmap of the drawable's
     * intrinsic width and height; returns null when the drawable cannot be loaded.
     */
    private fun iconToBitmap(icon: Icon): Bitmap? {
        val drawable = icon.loadDrawable(context) ?: return null
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds match the canvas, so the drawable is drawn at its own size and fills the whole
        // bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * Keyed by exact package name; a package not listed here gets the fallback parser.
         */
        private val parserClasses = mapOf(
            "com.facebook.orca" to FacebookNotificationParser::class,
            "com.google.android.gm" to GmailNotificationParser::class,
            "com.google.android.calendar" to GoogleCalendarNotificationParser::class,
            "org.thoughtcrime.securesms" to SignalNotificationParser::class,
            "com.Slack" to SlackNotificationParser::class,
            "com.whatsapp" to WhatsAppNotificationParser::class,
            "jp.naver.line.android" to LineNotificationParser::class,
            "com.google.android.apps.messaging" to GoogleMessagesNotificationParser::class,
            "com.viber.voip" to ViberNotificationParser::class,
            "org.telegram.messenger" to TelegramNotificationParser::class,
            "com.twitter.android" to XNotificationParser::class,
            "com.instagram.android" to InstagramNotificationParser::class
        )

        /**
         * Each mapped class is built by reflection through its primary constructor with (context,
         * sbn) in that order, so every class in the map needs a primary constructor taking exactly
         * those two arguments.
         */
        fun instanceFor(context: Context, sbn: StatusBarNotification): NotificationParser =
            parserClasses[sbn.packageName]
                ?.primaryConstructor
                ?.call(context, sbn)
                ?: FallbackNotificationParser(context, sbn)
    }
}

/**
 * Strips every newline character, then trims surrounding whitespace; for example "a\nb " becomes
 * "ab". All other characters, including interior spaces, are kept.
 */
fun sanitizeNotificationKey(rawKey: String): String {
    // Remove newline characters from the key
    return rawKey.replace("\n", "").trim()
}

/**
 * Feeds the parser's key field, so parsed models carry the sanitized form, while resourceId keeps
 * the raw sbn.key unless a subclass overrides it.
 */
fun StatusBarNotification.getSanitizedKey(): String {
    return sanitizeNotificationKey(this.key)
}
