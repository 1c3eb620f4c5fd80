/*
 * Ends a live location share recorded in a stored notification. If the notification's payload is a
 * shared location that is still open, it sends the same coordinates with a zero timeout to the
 * remote contact. It then writes the returned payload back onto the notification and saves it
 * through the repository.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.util.Log
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.util.sanitizePhoneNumber
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class StopSharingLocation(private val repository: InputRepository) {
    suspend operator fun invoke(
        notification: NotificationWithSender,
        preferencesManager: PreferencesManager,
        flagsUseCases: FlagsUseCases,
    ) {
        val messagePayload = FlagsDataMessagePayload.fromJson(notification.notification.flagsMessagePayload)
        if (messagePayload !is FlagsDataMessagePayload.SharedLocation) return
        // A zero timeout is the stopped state this method sends, so a share that is already closed
        // is left alone.
        if (messagePayload.timeout == 0L) return
        val messagePayloadClosed = FlagsDataMessagePayload.SharedLocation(
            timeout = 0,
            latitude = messagePayload.latitude,
            longitude = messagePayload.longitude,
        )
        val flagsMessage = FlagsMessage(
            content = FlagsDataMessage(
                messagePayloadClosed,
            ),
            recipient = FlagsUser(
                identifier = sanitizePhoneNumber(notification.resolvedRemoteContact.remoteContact.uniqueId, preferencesManager.flagsCountryCode ?: "") ?: "",
            )
        )
        try {
            val flagsMessageResponse = flagsUseCases.sendMessage(
                message = flagsMessage,
                systemContact = notification.resolvedRemoteContact.systemContact,
                doNotSaveNotification = true,
            ).data
            // A null response or null content clears the stored payload.
            notification.notification.flagsMessagePayload = flagsMessageResponse?.content?.asString()
            repository.addNotification(notification)
        } catch (e: Throwable) {
            // Errors are logged and swallowed, so the caller cannot tell whether the stop was
            // sent.
            Log.e("NotificationPublisher", "Error updating location", e)
        }
    }
}
