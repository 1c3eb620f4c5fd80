package co.lorratix.app.shared.core.notification

import android.content.Context
import co.lorratix.app.assets.R
import co.lorratix.app.features.location.LocationProvider
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice

/**
 * Joins answers into one sentence. The first item stands alone, the last is added with the "or"
 * pattern, and the rest use the plain join pattern. For ["A","B","C"] that is join(A,B), then
 * joinOr(that,C). An empty list gives "", and a single item is returned as is.
 */
private fun List<String>.joinToAnswerString(context: Context): String {
    var answer = ""
    forEachIndexed { index, s ->
        answer = when {
            // A blank leading item leaves the answer blank, so the next item starts the sentence
            // instead.
            answer.isBlank() -> s
            index == size - 1 -> context.getString(R.string.notification_option_answer_join_or, answer, s)
            else -> context.getString(R.string.notification_option_answer_join, answer, s)
        }
    }
    return answer
}

/**
 * Every type except FLAGS_DATA can be replied to. FLAGS_DATA qualifies only when its payload
 * parses and has one of the listed data types.
 */
fun Notification.canReply(): Boolean {
    val flagsMessagePayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    return type != NotificationType.FLAGS_DATA || (flagsMessagePayload != null &&
        (flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.SHARED_LOCATION ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.SHARED_ETA ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.DRIVER_STATUS ||
            flagsMessagePayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA))
}

/**
 * Only these three request types get their own action. Every other notification uses the generic
 * reply action, including the replyable shared location and ETA.
 */
fun Notification.toNotificationReplyIntentAction(): String {
    val flagsPayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    return when {
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS ->
            "co.lorratix.app.message.REPLY.REQUEST_DRIVING_STATUS"
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA ->
            "co.lorratix.app.message.REPLY.REQUEST_ETA"
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION ->
            "co.lorratix.app.message.REPLY.REQUEST_LOCATION"
        else ->
            "co.lorratix.app.message.REPLY"
    }
}

/**
 * The flags message type is checked before the payload data type. Null means there are no preset
 * choices.
 */
fun Notification.toChoices(context: Context): List<String>? {
    val flagsMessagePayload = flagsMessagePayload
    val flagsPayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    return when {
        flagsMessageType == "yes_no" ->
            listOf(context.getString(R.string.flags_answer_yes), context.getString(R.string.flags_answer_no))
        flagsMessageType == "multiple_choice" && flagsMessagePayload != null ->
            runCatching {
                FlagsMessageMultipleChoice.fromJson(flagsMessagePayload).answers
            }.getOrNull()
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS ->
            context.resources
                .getStringArray(R.array.driving_status_choice_array)
                .toList()
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA ->
            context.resources
                .getStringArray(R.array.notification_request_eta_choices)
                .toList()
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION ->
            context.resources
                .getStringArray(R.array.notification_request_location_choices)
                .toList()
        else -> null
    }
}

fun Notification.toNotificationMessage(context: Context, text: String): String {
    // Copied into a local so the null check below can smart-cast it.
    val flagsMessagePayload = flagsMessagePayload
    val flagsPayload = FlagsDataMessagePayload.fromJson(flagsMessagePayload)
    val answer = when {
        flagsMessageType == "yes_no" -> {
            context.getString(
                R.string.notification_option_yes_no_answer,
                text
            )
        }
        flagsMessageType == "multiple_choice" && flagsMessagePayload != null -> {
            // If the multiple-choice payload fails to parse, the plain text is shown instead.
            runCatching {
                val payload = FlagsMessageMultipleChoice.fromJson(flagsMessagePayload)
                context.getString(
                    R.string.notification_option_answer,
                    payload.message,
                    payload.answers.joinToAnswerString(context)
                )
            }.getOrElse { text }
        }
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_DRIVER_STATUS -> {
            context.getString(
                R.string.notification_option_answer, text,
                context.resources.getStringArray(R.array.driving_status_choice_array).toList()
                    .joinToAnswerString(context)
            )
        }
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_ETA -> {
            context.getString(
                R.string.notification_option_answer_request_eta,
                text
            )
        }
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.REQUEST_LOCATION -> {
            context.getString(
                R.string.notification_option_answer_request_location,
                text
            )
        }
        // The subtype check smart-casts the payload so that latitude and longitude can be read.
        flagsPayload != null && flagsPayload.dataType == FlagsDataMessagePayload.Type.SHARED_LOCATION &&
            flagsPayload is FlagsDataMessagePayload.SharedLocation -> {
            val payload = flagsPayload
            val address = LocationProvider.getAddressLineFromLocation(
                context,
                payload.latitude,
                payload.longitude
            )
            // Without a resolved address, the message falls back to the request-location wording.
            address?.let {
                context.getString(
                    R.string.notification_shared_location_with_address,
                    text,
                    address
                )
            } ?: context.getString(
                R.string.notification_option_answer_request_location,
                text
            )
        }
        else -> {
            text
        }
    }
    return answer
}
