/*
 * Rebuilds MessagingStyle messages from an array of parcelables, each expected to be a Bundle
 * keyed by the string constants below. getMessagesFromBundleArray hands each Bundle to
 * getMessageFromBundle. It keeps the messages that come back non-null, in input order. A bundle
 * needs both text and timestamp to become a message, while sender, data and extras are optional.
 */
package co.lorratix.app.core.test.support.ext.android.app

import android.app.Notification
import android.app.Person
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
internal object NotificationExt {
    /**
     * These are the bundle keys read for each message; text and time are required, and the rest
     * are optional.
     */
    private const val KEY_TEXT = "text"
    private const val KEY_SENDER = "sender"
    private const val KEY_SENDER_PERSON = "sender_person"
    private const val KEY_TIMESTAMP = "time"
    private const val KEY_DATA_MIME_TYPE = "type"
    private const val KEY_DATA_URI = "uri"
    private const val KEY_EXTRAS_BUNDLE = "extras"

    /**
     * Parses the given [Bundle] objects and returns the
     * corresponding list of [Notification.MessagingStyle.Message] objects.
     */
    @Suppress("Deprecation")
    fun getMessagesFromBundleArray(bundles: Array<Parcelable>): List<Notification.MessagingStyle.Message> {
        val messages: MutableList<Notification.MessagingStyle.Message> =
            ArrayList<Notification.MessagingStyle.Message>(bundles.size)
        // Entries that are not Bundles, or that fail to parse, are dropped silently, so the result
        // can be shorter than the input.
        for (bundle in bundles) {
            if (bundle is Bundle) {
                val message = getMessageFromBundle(bundle)
                message?.let { messages.add(it) }
            }
        }
        return messages
    }

    private fun getMessageFromBundle(bundle: Bundle?): Notification.MessagingStyle.Message? {
        try {
            if (null == bundle) {
                return null
            } else if (!bundle.containsKey(KEY_TEXT) || !bundle.containsKey(KEY_TIMESTAMP)) {
                return null
            }

            // A Person sender is preferred. Otherwise a plain sender name is wrapped in a new
            // Person, and with neither, the sender stays null.
            var sender = bundle.getParcelable<Person>(KEY_SENDER_PERSON)
            if (null == sender) {
                val senderName = bundle.getCharSequence(KEY_SENDER)
                if (null != senderName) {
                    sender = Person.Builder().setName(senderName).build()
                }
            }
            val message = Notification.MessagingStyle.Message(
                bundle.getCharSequence(KEY_TEXT)!!,
                bundle.getLong(KEY_TIMESTAMP),
                sender
            )
            // Data is attached only when both the MIME type key and the URI key exist.
            if (bundle.containsKey(KEY_DATA_MIME_TYPE) && bundle.containsKey(KEY_DATA_URI)) {
                message.setData(
                    bundle.getString(KEY_DATA_MIME_TYPE),
                    bundle.getParcelable<Uri>(KEY_DATA_URI)
                )
            }
            if (bundle.containsKey(KEY_EXTRAS_BUNDLE)) {
                message.extras.putAll(bundle.getBundle(KEY_EXTRAS_BUNDLE))
            }
            return message
        } catch (exception: ClassCastException) {
            return null
        }
    }
}
