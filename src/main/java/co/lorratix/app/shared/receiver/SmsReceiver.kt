package co.lorratix.app.shared.receiver

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.provider.Telephony
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.receiver.message_handlers.MmsHandler
import co.lorratix.app.shared.receiver.message_handlers.SmsHandler

/**
 * A [BroadcastReceiver] that handles incoming SMS and MMS messages.
 * It processes the messages, if SMS is enabled in the preferences, and sends
 * a local broadcast with the message details.
 */
class SmsReceiver : BroadcastReceiver(), WithPreferencesManager {

    override var context: Context? = null

    /**
     * Created on first use, so a broadcast rejected by the preferences check creates neither
     * handler.
     */
    private val smsHandler: SmsHandler by lazy { SmsHandler() }
    private val mmsHandler: MmsHandler by lazy { MmsHandler() }

    /**
     * Handles a processed message by sending a local broadcast.
     *
     * @param context The context used to send the broadcast.
     * @param processedMessage The processed message with related notification data.
     */
    private fun onMessageProcessed(
        context: Context,
        processedMessage: NotificationWithRelation
    ) {
        // Listeners must register for the "NewMessage" action and read the extra under this key;
        // the cast throws if the message is another NotificationWithRelation type.
        val intent = Intent("NewMessage").apply {
            putExtra(
                "NotificationWithMessagesAndSenders", processedMessage as NotificationWithMessagesAndSenders
            )
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "received sms, processing...")
        // Set before preferencesManager is first used in this call.
        this.context = context
        // Check if SMS packages are enabled
        if ("system.sms" !in preferencesManager.enabledPackages) return

        // Any other action is ignored.
        when (intent.action) {
            Telephony.Sms.Intents.SMS_RECEIVED_ACTION -> {
                smsHandler.handleSms(context, intent) { onMessageProcessed(context, it) }
            }

            Telephony.Sms.Intents.WAP_PUSH_RECEIVED_ACTION -> {
                mmsHandler.handleMms(context, intent) { onMessageProcessed(context, it) }
            }
        }
    }

    private fun getContactInfo(
        contentResolver: ContentResolver,
        lookupNumber: String
    ): Map<String, String>? {
        // No selection is passed, so every phone row is returned and scanned in order.
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )

        cursor?.let {
            var contactInfo: Map<String, String>? = null
            while (it.moveToNext()) {
                try {
                    val name =
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val id =
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    val number =
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Numbers must match exactly, so the same number written differently, such as
                    // with spaces or a country prefix, is not found.
                    if (number == lookupNumber) {
                        contactInfo = mapOf(
                            "name" to name,
                            "id" to id
                        )
                        // The first matching row wins.
                        break
                    }
                } catch (_: IllegalArgumentException) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for an absent column;
                    // that row is skipped.
                    continue
                }
            }
            it.close()
            // Null when no row matched; the return null below covers a null cursor.
            return contactInfo
        }

        return null
    }

    companion object {
        /**
         * The tag associated with this [BroadcastReceiver].
         */
        const val TAG = "SmsReceiver"
    }

}
