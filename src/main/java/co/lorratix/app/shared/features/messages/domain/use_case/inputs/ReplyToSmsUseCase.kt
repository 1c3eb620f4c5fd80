package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.receiver.message_handlers.SmsHandler

import java.io.Serializable

/**
 * Replies to an SMS notification with the given message.
 *
 * Sends the reply message to all non-owner senders in the notification.
 * Also creates a sent message entry and broadcasts it to the UI.
 *
 * @property context The application context used for content resolver and SMS operations.
 */
class ReplyToSmsUseCase(
    private val context: Context
) {
    private val smsHandler by lazy { SmsHandler() }

    /**
     * Any other NotificationWithRelation subtype fails the cast with ClassCastException. Owner
     * contacts are dropped, so the reply goes only to remote parties.
     */
    operator fun invoke(notificationWithRelations: NotificationWithRelation, messageBody: String): Boolean {
        // Extract all non-owner phone numbers from the notification senders
        val contacts = (notificationWithRelations as NotificationWithMessagesAndSenders)
            .messages
            .map { it.resolvedRemoteContact }
            .filter { !it.isOwner }
            .map { it.remoteContact.uniqueId }

        // Save the sent message to broadcast it to the UI
        saveSentMessage(notificationWithRelations, messageBody)
        // Send the reply via SmsHandler
        smsHandler.sendSms(context, contacts, messageBody)
        return true
    }

    /**
     * Creates a sent message entry and broadcasts it to the local broadcast manager.
     *
     * @param notificationWithRelations The notification with message relations.
     * @param messageBody The reply message body.
     */
    private fun saveSentMessage(notificationWithRelations: NotificationWithRelation, messageBody: String) {
        // The sender is the contact of the most recent non-owner message. Nothing is saved
        // or broadcast when every message is from the owner.
        NotificationWithRelationBuilder().let{ builder -> builder.also {
            //set context
            builder.setContext(context)

            //set sms contact info
            val sender = (notificationWithRelations as NotificationWithMessagesAndSenders).messages
                .reversed().firstOrNull{ !it.resolvedRemoteContact.isOwner}?.resolvedRemoteContact?.remoteContact
                ?: return
            // The context was set on the builder just above, so the non-null assertion holds here.
            val contentResolver = builder.context!!
                .contentResolver
            //fetch extra contact data uniqueNames and IDs
            val contactInfo: Map<String, String>? = getContactInfo(contentResolver, sender.uniqueId)
            // When no device contact matches, the raw uniqueId stands in for both id and name.
            builder.setSmsContactInfo( //set contact info
                androidContactId = contactInfo?.get("id") ?: sender.uniqueId,
                phoneNumber = sender.uniqueId,
                name = contactInfo?.get("name") ?: sender.uniqueId,
            )

            //set sms reply
            builder.setSmsReply(sender.uniqueId, messageBody)

            //broadcast the sent message for display
            val sentMessage = builder.build() as NotificationWithMessagesAndSenders
            // The action "NewMessage" and the extra key must match what the in-app receiver
            // expects. LocalBroadcastManager delivers only within this process.
            val broadcast = Intent("NewMessage")
            broadcast.putExtra("NotificationWithMessagesAndSenders", sentMessage as Serializable)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(broadcast)
        }}
    }

    /**
     * Retrieves contact information (name and ID) from the device's contacts for a given phone number or unique ID.
     *
     * Performs a lookup in the `ContactsContract.CommonDataKinds.Phone` table and matches phone numbers
     * by removing formatting characters (`+`, `()`, whitespace, and a leading zero) from each contact
     * number before comparison.
     *
     * If a matching contact is found, returns a map with `"name"` and `"id"` entries. Otherwise, returns `null`.
     *
     * Logs any exception encountered during contact retrieval.
     *
     * @param resolver The [ContentResolver] used to query the contacts database.
     * @param lookupNumber The phone number to search for.
     * @return A map containing `"name"` and `"id"` if a matching contact is found; `null` otherwise.
     */
    private fun getContactInfo(resolver: ContentResolver, lookupNumber: String): Map<String, String>? {
        // Stays null unless a contact row matches, including when the query fails or throws.
        var contactName: Map<String, String>? = null
        try {
            val cursor =
                resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)
            // query can return null, for example when the provider is unavailable.
            if(cursor == null) return null
            try { while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                val id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                val number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Strips '+', parentheses, whitespace and one leading zero. For example, "0712 345
                // 678" becomes "712345678".
                val cleanedNumber = number.replace("[+()\\s]|^0".toRegex(), "")

                // Loose phone-number comparison; the first matching row in cursor order wins.
                if(PhoneNumberUtils.compare(lookupNumber, cleanedNumber)) {
                    contactName = mapOf("name" to name, "id" to id)
                    break
                }
            } } finally {
                cursor.close()
            }
        } catch (ex: Exception) {
            // Errors are only logged, and the caller then receives null.
            Log.e("SmsHandler", ex.message, ex)
        }
        return contactName
    }
}
