package co.lorratix.app.shared.receiver.message_handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.util.Log
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import java.io.IOException

class MmsHandler {
    /**
     * The callback gets the newest MMS of content://mms, if it has a sender, once per push that
     * carries the PDU as its "data" extra. Any failure while reading it is logged and swallowed, so the receiver keeps running.
     */
    fun handleMms(context: Context, intent: Intent, callback: (NotificationWithRelation) -> Unit) {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            try {
                // Process MMS PDU
                bundle.getByteArray("data")?.let { processMmsPdu(context, it, callback) }
            } catch (e: Exception) {
                Log.e("SmsReceiver", "Exception thrown while processing MMS", e)
            }
        }
    }

    private fun processMmsPdu(context: Context, pduData: ByteArray, callback: (NotificationWithRelation) -> Unit) {
        // Query the MMS database
        val uri = Uri.parse("content://mms")
        
        // Only the newest MMS is the one this push announced; older ones were handled by their
        // own push.
        context.contentResolver.query(uri, null, null, null, "${Telephony.Mms.DATE} DESC")?.use { cursor ->
            if (cursor.moveToFirst()) {
                val mmsId = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Mms._ID))
                
                // Extract text part
                val text = extractTextPart(context, mmsId)
                Log.d("SmsReceiver", "MMS Text: $text")
                val sender = extractSender(context, mmsId) ?: return
                val contactInfo = SmsHandler().getContactInfo(context.contentResolver, sender)

                // As for an SMS, the sender address stands in for the id and the name of a non-contact.
                callback(NotificationWithRelationBuilder()
                    .setContext(context)
                    .setSmsContactInfo(contactInfo?.get("id") ?: sender, sender, contactInfo?.get("name") ?: sender)
                    .setSmsMessage(sender, text, cursor.getLong(cursor.getColumnIndexOrThrow(Telephony.Mms.DATE)) * 1000)
                    .build())
            }
        }
    }

    /** The MMS's "from" address: the address of its addr row of type 137 (PduHeaders.FROM), or null. */
    private fun extractSender(context: Context, mmsId: String): String? {
        context.contentResolver.query(Uri.parse("content://mms/$mmsId/addr"), null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Mms.Addr.TYPE)) == 137) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Mms.Addr.ADDRESS))
                }
            }
        }
        return null
    }

    @Throws(IOException::class)
    private fun extractTextPart(context: Context, mmsId: String): String {
        val builder = StringBuilder()

        // Query parts of the MMS
        val partUri = Uri.parse("content://mms/part")
        val whereClause = "mid = ?"
        val selectionArgs = arrayOf(mmsId)
        var type: String;

        context.contentResolver.query(partUri, null, whereClause, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val partId = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Mms.Part._ID))
                type = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Mms.Part.CONTENT_TYPE))

                when {
                    "text/plain" == type -> {                   
                        // Get the actual text or file path
                        val filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                        // A non-null _data means the body is stored in a file, so it is read
                        // through the part URI. Otherwise the TEXT column holds it inline.
                        val text: String = if (filePath != null) {
                            extractTextFromFile(context, partId)
                        } else {
                            cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Mms.Part.TEXT))
                        }
                        builder.append(text)
                    }
                    type in listOf("image/jpeg","image/bmp","image/gif", "image/jpg", "image/png") -> builder.append("\uD83D\uDCF7 Image")
                    // Any type containing "video/" counts, not only a fixed list as for images.
                    type.contains("video/") -> builder.append("\uD83C\uDFA5 Video")
                }

            }
        }

        return builder.toString()
    }

    @Throws(IOException::class)
    private fun extractTextFromFile(context: Context, partId: String): String {
        val uri = Uri.parse("content://mms/part/$partId")

        // This yields "" when the resolver gives no stream.
        return context.contentResolver.openInputStream(uri).use { inputStream ->
            inputStream?.bufferedReader()?.use {
                it.readText()
            } ?: ""
        }
    }
}
