/*
 * Turns a flags payload, its notification and the sender's contact into a LocationEtaItem,
 * choosing the branch by the payload's subtype. Every branch takes its update time from the
 * notification's timestamp and marks the item selected when the notification's id equals the
 * notificationId argument. Only shared-location payloads get LocationEtaMapData, whose
 * coordinates, stop-sharing flag and expiry state come from the payload's timeout in epoch
 * seconds. Both request subtypes set isRequest. A payload of any other subtype, or a null payload,
 * yields null.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import android.content.Context
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.core.util.durationTo
import co.lorratix.app.core.util.toTimeString
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import java.time.Instant
import java.util.Date

fun toLocationEtaItem(
    context: Context,
    data: FlagsDataMessagePayload?,
    item: NotificationWithSender,
    contact: AndroidContactData,
    notificationId: Long,
    isLoading: Boolean,
): LocationEtaItem? {
    // Falls back to the current time when the notification has no timestamp, so a time label is
    // still produced.
    val timestamp =
        item.notification.timestamp ?: System
            .currentTimeMillis()

    val time = Date(
      timestamp
    ).toTimeString(context = context)
    val isFromOwner = item.notification.isFromOwner

    return when {
        data is FlagsDataMessagePayload.SharedLocation -> {
            val title = context.getString(R.string.location_eta_location_share_title, contact.name)
            // The timeout is in epoch seconds, since it is compared with Instant.now().epochSecond
            // below. Multiplying it by 1000 gives the milliseconds that Date takes.
            val timeout = (data.timeout * 1000)
            val date =
                Date(timeout).durationTo(Date().time).second
            // The second component of durationTo can be null, and then the highlighted duration is
            // an empty string.
            val highlightedText = date ?: ""

            // A null notification id never equals the Long argument, so a notification without an
            // id is never selected.
            val selected = (item.notification.notificationId == notificationId)
            // A timeout of -1 means the share has no expiry.
            val isOwner = (data.timeout == -1L || data.timeout > Instant.now().epochSecond) && item.notification.isFromOwner

            // Timeout -1 gives expireTime null and hasExpired false, and showStopSharing depends
            // only on isFromOwner. Timeout 0 gives expireTime null and hasExpired true, and
            // stop-sharing is hidden. A past timeout such as 100 gives a formatted expireTime and
            // hasExpired true. A missing notification id becomes -1000.
            val locationEtaMapData = LocationEtaMapData(
                latitude = data.latitude,
                longitude = data.longitude,
                title = item.notification.title,
                notificationId = item.notification.notificationId ?: -1000,
                showStopSharing = isOwner,
                expireTime = if (data.timeout > 0) Date(data.timeout * 1000).toTimeString(context) else null,
                hasExpired = data.timeout != -1L && data.timeout < Instant.now().epochSecond,
            )
            // isSwitchedOff is true only for timeout 0; past timestamps show through hasExpired.
            LocationEtaItem(
                text = title,
                subtitle = "",
                updated = time,
                duration = highlightedText,
                isFromOwner = isFromOwner,
                contact = contact,
                isSelected = selected,
                notification = item,
                isRequest = false,
                mapData = locationEtaMapData,
                isSwitchedOff = data.timeout == 0L,
                isLoading = isLoading
            )
        }


        // Request items pass neither mapData nor isLoading, so those fields keep LocationEtaItem's
        // defaults and the isLoading argument is ignored here.
        data is FlagsDataMessagePayload.RequestLocation -> {
            val title = context.getString(R.string.location_eta_location_request_title)
            // The !! relies on condition returning a non-null string for isFromOwner and these two
            // strings. Otherwise this branch throws.
            val subtitle = condition(
                isFromOwner,
                context.getString(R.string.location_eta_location_request_by),
                context.getString(R.string.location_eta_location_request_to),
            )!!
            val selected = (item.notification.notificationId == notificationId)
            LocationEtaItem(
                text = title,
                subtitle = subtitle,
                updated = time,
                duration = "",
                isFromOwner = isFromOwner,
                contact = contact,
                isSelected = selected,
                notification = item,
                isRequest = true,
            )
        }


        data is FlagsDataMessagePayload.SharedEta -> {
            // data.eta is parsed as an ISO date-time and shown in 24-hour form inside the title.
            val eta = ETATime.fromISODateTimeString(data.eta)
            val formattedEta = eta.to24HourTime()

            val title = context.getString(R.string.location_eta_eta_share_title, formattedEta)
            val subtitle = condition(
                isFromOwner,
                context.getString(R.string.location_eta_eta_share_subtitle),
                context.getString(R.string.location_eta_eta_share_subtitle_not_owner),
            )!!
            val selected = (item.notification.notificationId == notificationId)
            LocationEtaItem(
                text = title,
                subtitle = subtitle,
                updated = time,
                duration = "",
                isFromOwner = isFromOwner,
                contact = contact,
                isSelected = selected,
                notification = item,
                isRequest = false,
                isLoading = isLoading
            )
        }


        // Built like the location request branch but with the ETA request strings, and it also
        // omits mapData and isLoading.
        data is FlagsDataMessagePayload.RequestEta -> {
            val title = context.getString(R.string.location_eta_eta_request_title)
            val subtitle = condition(
                isFromOwner,
                context.getString(R.string.location_eta_eta_request_subtitle),
                context.getString(R.string.location_eta_eta_request_subtitle_not_owner),
            )!!
            val selected = (item.notification.notificationId == notificationId)
            LocationEtaItem(
                text = title,
                subtitle = subtitle,
                updated = time,
                duration = "",
                isFromOwner = isFromOwner,
                contact = contact,
                isSelected = selected,
                notification = item,
                isRequest = true,
            )
        }

        else -> {
            // A null payload fails every is check above, so it lands here along with any other
            // subtype.
            null
        }
    }
}
