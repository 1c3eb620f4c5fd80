/*
 * Sends a flags message through the repository. On success it records an analytics event and
 * announces the sent message to in-process listeners. The repository's result is returned to the
 * caller unchanged. An auth failure clears the stored flags identifier and becomes an error
 * Resource. saveSentMessage turns the sent message into a notification record and broadcasts it
 * locally under the "NewMessage" action, so the app's receivers can show it.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.Resource
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.IFlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val application: Application,
    private val repository: FlagsRepository,
    private val preferencesManager: PreferencesManager
) {
    private val analyticsHandler by lazy { AnalyticsHandler.getInstance(application) }

    suspend operator fun invoke(message: FlagsMessage,
                                systemContact: SystemContact?,
                                isInvite: Boolean = false,
                                doNotSaveNotification: Boolean = false): Resource<FlagsMessage> {

        try {
            val resource: Resource<FlagsMessage> = repository.sendMessage(message, isInvite)
            val processedSendMessageResult = resource.data

            // Tracking and the broadcast run only for a Success that carries data;
            // doNotSaveNotification suppresses both. An Error, or null data, returns the resource
            // with no side effects.
            if (resource is Resource.Success && processedSendMessageResult != null && !doNotSaveNotification) {
                trackSendMessageEvent(processedSendMessageResult)
                saveSentMessage(processedSendMessageResult, systemContact)
            }

            return resource

        } catch (e: FlagsRepository.FlagsAuthException) {
            // Only FlagsAuthException is caught here. Clearing the identifier makes the stored
            // account look absent, and any other exception propagates to the caller.
            preferencesManager.flagsIdentifier = null

            return Resource.Error("You must have a FLAGS account to send messages.")
        }
    }

    private fun saveSentMessage(message: FlagsMessage, systemContact: SystemContact? = null) {
        val builder = NotificationWithRelationBuilder()
            .setContext(application)

        // The display name prefers the contact's Android name, then the recipient identifier, then
        // the literal "unknown". For example, a null contact and recipient identifier "abc" give
        // both sender and address as "abc".
        val sender = systemContact?.androidContactData?.name
            ?: (message.recipient?.identifier ?: "unknown")
        val address = message.recipient?.identifier ?: "unknown"
        val uri = systemContact?.androidContactData?.uri

        val content = message.content
        // Data-message content goes through setFlagsDataMessage and everything else through
        // setFlagsMessage; both receive the same arguments.
        when (content) {
            is IFlagsDataMessage ->
                builder.setFlagsDataMessage(message,
                    uri,
                    address,
                    sender,
                    true,
                    systemContact)
            else ->
                builder.setFlagsMessage(message,
                    uri,
                    address,
                    sender,
                    true,
                    systemContact)
        }

        val notificationWithRelation = builder.build()

        // Receivers registered with LocalBroadcastManager for the "NewMessage" action read the
        // notification from the "NotificationWithSender" extra, so both strings must match on the
        // receiving side.
        val intent = Intent("NewMessage")

        intent.putExtra("NotificationWithSender", notificationWithRelation as NotificationWithSender)

        LocalBroadcastManager
            .getInstance(application)
            .sendBroadcast(intent)
    }

    private fun trackSendMessageEvent(message: FlagsMessage) {
        val typeParam = message.content.typeParam
        when (typeParam) {
            "data" -> {
                // Event names follow the same scheme as the reply use case; for example, a
                // non-data typeParam t gives flags_t_responded.
                val payload = FlagsDataMessagePayload.fromJson(message.content.message)
                val eventType = (payload?.dataType
                    ?.let { dataType -> dataType.name.lowercase() }
                    ?: "unknown_data_message_type") + "_responded"

                analyticsHandler.trackUserAction(eventType)
            }
            else -> analyticsHandler.trackUserAction("flags_$typeParam" + "_responded")
        }
    }
}
