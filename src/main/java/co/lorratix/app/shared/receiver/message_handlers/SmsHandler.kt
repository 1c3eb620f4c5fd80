/*
 * Turns an incoming SMS broadcast into a NotificationWithRelation whose sender is matched against
 * the phone's contacts, and sends text as multipart SMS. handleSms reads every PDU in the intent
 * and joins their bodies in order; the sender and timestamp come from the first PDU.
 * getContactInfo is also called by MmsHandler to resolve an MMS sender. sendSms splits the text
 * once and sends it to each distinct address, but only while SEND_SMS is granted.
 */
package co.lorratix.app.shared.receiver.message_handlers

import android.Manifest
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.Telephony
import android.telephony.PhoneNumberUtils
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.ContextCompat
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder

class SmsHandler {
    fun handleSms(context: Context, intent: Intent, callback: (NotificationWithRelation) -> Unit) {
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        // A long SMS arrives as several PDUs, and the first one speaks for the whole message. An
        // empty array makes message null, so nothing is built and the callback is never called.
        val message = messages.firstOrNull()
        
        message?.originatingAddress?.let { sender ->
            val contentResolver: ContentResolver = context.contentResolver      
            val contactInfo = getContactInfo(contentResolver, sender)
            
            // Bodies are concatenated with no separator. For example, the PDU bodies "Hel" and
            // "lo" give "Hello".
            val smsText = messages.joinToString (separator = ""){ smsMessage ->
                smsMessage.displayMessageBody
            }

            // A sender that is not in the contacts uses its own address as both the id and the
            // display name.
            val notification = NotificationWithRelationBuilder()
                .setContext(context)
                .setSmsContactInfo(
                    contactInfo?.get("id") ?: sender,
                    sender,
                    contactInfo?.get("name") ?: sender,
                )
                .setSmsMessage(message.displayOriginatingAddress, smsText, message.timestampMillis)
                .build();
            callback(notification);
        }
    }

    /**
     * This scans every phone row and returns the first whose cleaned number is the same phone
     * number as lookupNumber. It returns null on no match, no cursor, or any exception.
     */
    internal fun getContactInfo(resolver: ContentResolver, lookupNumber: String): Map<String, String>? {

        try {
            val contacts = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null) ?: return null

            // Removes plus signs, parentheses, whitespace and one leading zero from each stored
            // number before comparing. For example, "0555 1234" becomes "5551234".
            val cleanString: Regex = Regex("[+()\\s]|^0")
            contacts.use {
                while (contacts.moveToNext()) {
                    val name = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val contactId = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    val number: String = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(cleanString, "")

                    // PhoneNumberUtils.compare does a loose match, so numbers written in different
                    // formats can still be equal. The first matching row wins, and later contacts
                    // with the same number are never seen.
                    if (PhoneNumberUtils.compare(lookupNumber, number)) {
                        return mapOf(
                            "name" to name,
                            "id" to contactId,
                        )
                    }
                }
            }
            
            
        } catch (e: Exception) {
            Log.e("SmsHandler", e.message.toString(), e)
        }
        
        return null
    }

    fun sendSms(context: Context, destinationAddresses: List<String>, messageText: String) {
        val smsManager: SmsManager = SmsManager.getDefault()
        val parts = smsManager.divideMessage(messageText)

        val sentIntentList = ArrayList<PendingIntent>()
        val deliveryIntentList = ArrayList<PendingIntent>()

        // sendMultipartTextMessage expects one sent intent and one delivery intent for each part.
        // So both lists are filled to the same size as parts.
        for (i in parts.indices) {
            val sentIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent("SMS_SENT_ACTION"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val deliveryIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent("SMS_DELIVERED_ACTION"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            sentIntentList.add(sentIntent)
            deliveryIntentList.add(deliveryIntent)
        }

        withPermission(context) {
            // distinct() sends only once to an address that is listed twice. Each call gets its
            // own copies of the intent lists.
            destinationAddresses.distinct()
                .forEach { destinationAddress ->
                    smsManager.sendMultipartTextMessage(
                        destinationAddress,
                        null,
                        parts,
                        ArrayList(sentIntentList),
                        ArrayList(deliveryIntentList)
                    )
                }
        }
    }

    /**
     * Runs success only when SEND_SMS is granted. Otherwise it logs an error and the current stack
     * trace, and the caller gets no signal that nothing was sent.
     */
    private fun withPermission(context: Context, success: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.SEND_SMS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            success.invoke()
        } else {
            // Handle the case where permission is not granted
            Log.e(
                "SmsHandler",
                "Permission to send SMS is not granted"
            )
            
            Log.e("SmsHandler", Log.getStackTraceString(java.lang.Exception()))
        }
    }
}
