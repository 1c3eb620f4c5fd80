/*
 * Builds and sends a reply to an existing flags message. Each call first records an analytics
 * event for the message being answered. It then copies the original with new content and
 * endpoints. The copy goes to the shared sendMessage use case along with the optional contact, and
 * that call's Resource is returned unchanged.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import android.content.Context
import co.lorratix.app.core.util.Resource
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ReplyToMessageUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val flagsUseCases: FlagsUseCases
) {
    /**
     * Created lazily, so the analytics singleton is fetched only on the first tracked event.
     */
    private val analyticsHandler by lazy { AnalyticsHandler.getInstance(context) }

    suspend operator fun invoke(originalMessage: FlagsMessage, contact: SystemContact?, reply: String): Resource<FlagsMessage> {
        trackReplyToMessageEvent(originalMessage)

        // a blank reply sends back the original message content
        //
        val (recipient, sender) = when {
            // When the original came from the owner, sender and recipient stay as they were;
            // otherwise they are swapped, so the reply goes back to whoever sent it.
            originalMessage.isFromOwner -> Pair(originalMessage.recipient, originalMessage.sender)
            else -> Pair(originalMessage.sender, originalMessage.recipient)
        }

        // copy keeps every other field of the original message unchanged.
        val replyYouThenMeMessage = originalMessage.copy(
            content = when(reply.isNotBlank()) {
                true -> FlagsMessageStatement(reply)
                else -> originalMessage.content
            },
            sender = sender,
            recipient = recipient
        )

        return flagsUseCases.sendMessage(replyYouThenMeMessage, contact)
    }

    private fun trackReplyToMessageEvent(message: FlagsMessage) {
        val typeParam = message.content.typeParam
        when (typeParam) {
            "data" -> {
                val payload = FlagsDataMessagePayload.fromJson(message.content.message)
                // If the payload parses with a dataType named Alert, the event is alert_responded;
                // a null payload or a missing dataType gives unknown_data_message_type_responded.
                val eventType = (payload?.dataType
                    ?.let { dataType -> dataType.name.lowercase() }
                    ?: "unknown_data_message_type") + "_responded"

                analyticsHandler.trackUserAction(eventType)
            }
            else -> analyticsHandler.trackUserAction("flags_$typeParam" + "_responded")
        }
    }
}
