/*
 * Parses a notification's flags payload from JSON and pairs the result with the original
 * notification, so both travel together downstream.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

object FlagsPayloadMapper : (NotificationWithSender) -> Pair<FlagsDataMessagePayload?, NotificationWithSender> {
    /**
     * Requires a non-null flagsMessagePayload, because the !! throws on null.
     */
    override fun invoke(it: NotificationWithSender):
            Pair<FlagsDataMessagePayload?, NotificationWithSender> =
        FlagsDataMessagePayload.fromJson(it.notification.flagsMessagePayload!!) to it
}
