/*
 * Turns a parsed ETA reply into an ISO-8601 UTC instant string, either from an explicit clock time
 * or from a fixed offset added to the current time.
 */
package co.lorratix.app.shared.receiver.matchers

import java.time.Instant
import java.util.Calendar

import kotlinx.datetime.LocalTime

data class EtaNotificationAnswer(
    val confirmed: Boolean,
    val localTime: LocalTime?,
    val choice: EtaNotificationChoice?
) {

    /**
     * With no time the ETA is now plus 15 minutes; otherwise it is today's date in the default
     * zone with the given hour and minute, keeping the current seconds, so a time earlier than now
     * still yields today.
     */
    fun toEtaTimestamp(): String {
        val calendar = Calendar.getInstance()
        if (localTime == null) {
            calendar.add(Calendar.MINUTE, 15)
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, localTime.hour)
            calendar.set(Calendar.MINUTE, localTime.minute)
        }

        // Dividing millis by 1000 drops sub-second precision, so the string has whole seconds and
        // ends in Z.
        return Instant.ofEpochSecond(calendar.timeInMillis / 1000).toString()
    }

    /**
     * Uses the argument rather than the choice property, adding 30 or 60 minutes to now.
     */
    fun toEtaTimestampFromChoice(choice: EtaNotificationChoice): String {
        val calendar = Calendar.getInstance()
        when (choice) {
            EtaNotificationChoice.ETA30_MIN -> {
                calendar.add(Calendar.MINUTE, 30)
            }
            EtaNotificationChoice.ETA1_H -> {
                calendar.add(Calendar.MINUTE, 60)
            }
        }

        return Instant.ofEpochSecond(calendar.timeInMillis / 1000).toString()
    }
}
