/*
 * Wraps a ZonedDateTime as an arrival time, with factories for times some minutes ahead, the next
 * occurrence of a clock time, ISO offset strings and seconds of the day. The hours-and-minutes
 * constructor and fromSecondOfDay place the clock time on today's date; only nextAt rolls it to
 * tomorrow. Output goes to ISO strings, to locale-dependent or 24-hour clock text, and to epoch
 * seconds for comparison.
 */
package co.lorratix.app.core.util

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

class ETATime(
    var zonedDateTime: ZonedDateTime = ZonedDateTime.now(),
    val zoneId: ZoneId = ZoneId.systemDefault()
) {

    companion object {

        fun minutesFromNowEta(minutes: Int): ETATime {
            val calendar = Calendar.getInstance().apply {
                add(Calendar.MINUTE, minutes)
            }

            // Seconds and nanos are cleared, so 14:03:27 plus 15 minutes gives 14:18:00.
            return ETATime(calendar.toInstant().atZone(ZoneId.systemDefault()).withSecond(0).withNano(0))
        }

        /** hours:minutes today, or tomorrow once that minute has passed, e.g. 00:05 picked at 23:50. */
        fun nextAt(hours: Int, minutes: Int): ETATime = ETATime(hours, minutes).apply {
            // The check compares against the current minute, so a time equal to the present minute
            // stays today.
            if (zonedDateTime.isBefore(ZonedDateTime.now().withSecond(0).withNano(0))) zonedDateTime = zonedDateTime.plusDays(1)
        }

        fun fifteenMinutesFromNowToIso(): String {
            return minutesFromNowEta(15).toISODateTimeString()
        }

        /**
         * The input must carry an offset. The instant is kept and shown in localZoneId, so
         * 10:00+00:00 becomes 12:00+02:00 in a +02:00 zone.
         */
        fun fromISODateTimeString(isoDateTime: String, localZoneId: ZoneId = ZoneId.systemDefault()): ETATime {
            val localDateTime = ZonedDateTime
                .parse(isoDateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .withZoneSameInstant(localZoneId)
            return ETATime(localDateTime)
        }

        fun fromSecondOfDay(secondOfDay: Int?): ETATime? {
            if (secondOfDay == null) return null
            val zonedNow = ZonedDateTime.now()

            // This splits the seconds, so 45296 gives 12 h, 34 min and 56 s. A value of 86400 or
            // more, or a negative one, gives an hour that ZonedDateTime.of rejects with
            // DateTimeException.
            val hours = (secondOfDay / 3600)
            val hoursInSeconds = hours * 3600
            val minutes = (secondOfDay - hoursInSeconds) / 60
            val minutesInSeconds = minutes * 60
            val seconds = secondOfDay - hoursInSeconds - minutesInSeconds
            val dateTime =
                ZonedDateTime.of(
                    zonedNow.year,
                    zonedNow.monthValue,
                    zonedNow.dayOfMonth,
                    hours,
                    minutes,
                    seconds,
                    0,
                    zonedNow.zone
                )
            return ETATime(dateTime, dateTime.zone)
        }
    }

    /**
     * The primary constructor runs first with the present moment. zonedDateTime is then replaced
     * by today's date at hours:minutes:00, and a null zoneId falls back to the zone of now.
     */
    constructor(hours: Int, minutes: Int, zoneId: ZoneId? = ZoneId.systemDefault()) : this() {
        val zonedNow = ZonedDateTime.now()

        val dateTime =
            ZonedDateTime.of(
                zonedNow.year,
                zonedNow.monthValue,
                zonedNow.dayOfMonth,
                hours,
                minutes,
                0,
                0,
                zoneId ?: zonedNow.zone
            )
        this.zonedDateTime = dateTime
    }

    val hours: Int
        get() = zonedDateTime.hour

    val minutes: Int
        get() = zonedDateTime.minute

    fun toISODateTimeString(): String {
        return zonedDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    fun toFriendlyTime(): String {
        val locale = Locale.getDefault()

        // German, matched by its two- or three-letter code, gets 24-hour text such as 14:05; other
        // locales get 12-hour text such as 2:05 PM.
        val pattern = if (locale.language == Locale.GERMAN.language || locale.language == "deu") {
            "HH:mm"
        } else {
            "h:mm a"
        }

        return zonedDateTime.format(DateTimeFormatter.ofPattern(pattern))
    }

    fun to24HourTime(): String {
        return zonedDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    fun toEpochSecond(): Long {
        return zonedDateTime.toInstant().epochSecond
    }

    /**
     * Compares this ETATime with the current epoch second time
     * Returns a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    fun compareTo(currentTimeSeconds: Long): Int = when {
        // The comparison is in whole seconds, so an ETA within the current second counts as equal.
        zonedDateTime.toEpochSecond() > currentTimeSeconds -> 1
        zonedDateTime.toEpochSecond() < currentTimeSeconds -> -1
        else -> 0
    }
}
