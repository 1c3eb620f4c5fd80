package co.lorratix.app.shared.features.navigation.data.notification_mappers

import android.app.Notification
import android.service.notification.StatusBarNotification
import android.util.Log
import co.lorratix.app.core.util.ETATime
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor

class GoogleMapsEtaMapper : EtaMapper {
    override fun extractEta(sbn: StatusBarNotification?): ETATime? {
        // A missing notification, extras bundle or sub text yields null.
        val subText = sbn?.notification?.extras?.getString(Notification.EXTRA_SUB_TEXT)
        return subText?.let {
            val timePattern = Regex(TIME_PATTERN, RegexOption.IGNORE_CASE)
            // Minutes are required, so "14:05" and "2:05 pm GMT+2" match but "2 pm" does not; the
            // first match wins.
            val match = timePattern.find(it)
            val timeString = match?.groupValues?.get(1)?.trim()?.uppercase(java.util.Locale.US)
            val time = timeString?.let { time -> parseTimeWithTimezone(time) }
            time?.let { t -> toZonedDateTime(t)?.let { ETATime(it) } }
        }
    }

    internal val formatters = listOf(
        DateTimeFormatter.ofPattern("h a", java.util.Locale.US),
        DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US),
        DateTimeFormatter.ofPattern("h a O", java.util.Locale.US),
        DateTimeFormatter.ofPattern("h:mm a O", java.util.Locale.US),
        DateTimeFormatter.ofPattern("H:mm", java.util.Locale.US),
        DateTimeFormatter.ofPattern("H:mm O", java.util.Locale.US)
    )

    /**
     * Formatters are tried in list order and the first successful parse wins; if none parses,
     * DateTimeParseException is thrown, and extractEta does not catch it.
     */
    internal fun parseTimeWithTimezone(timeString: String): TemporalAccessor {
        formatters.forEach { formatter ->
            return try {
                val parsed = formatter.parse(timeString)

                // If we have offset information, combine it with today's date
                if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
                    val time = LocalTime.from(parsed)
                    val offset = ZoneOffset.from(parsed)
                    OffsetDateTime.of(LocalDate.now(), time, offset)
                } else {
                    // Fall back to just LocalTime if no offset information
                    LocalTime.from(parsed)
                }
            } catch (e: DateTimeParseException) {
                // Try the next formatter
                return@forEach
            }
        }

        // If all formatters failed, throw exception
        throw DateTimeParseException("Text could not be parsed with any formatter: $timeString", timeString, 0)
    }

    private fun toZonedDateTime(temporal: TemporalAccessor, defaultZone: ZoneId = ZoneId.systemDefault()): java.time.ZonedDateTime {
        val time = LocalTime.from(temporal)
        val zoneOffset = if (temporal.isSupported(ChronoField.OFFSET_SECONDS)) {
            ZoneOffset.from(temporal)
        } else {
            // Without an offset in the text, the default zone's offset at the current instant is
            // used, not the offset at the ETA.
            defaultZone.rules.getOffset(Instant.now())
        }

        // Get today's date in the system default timezone
        val today = LocalDate.now()
        Log.d("GoogleMapsEtaMapper","zoneOffset: $zoneOffset")
        // An ETA earlier than the current minute, such as "0:30" read at 23:50, is placed on the
        // next day.
        val eta = java.time.ZonedDateTime.of(today, time, zoneOffset)
        return if (eta.isBefore(java.time.ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES))) eta.plusDays(1) else eta
    }

    companion object {
        const val PACKAGE_NAME = "com.google.android.apps.maps"
        const val TIME_PATTERN = """(\d{1,2}:\d{2}(?:\s[apm]{2})?(?:\sGMT[+-]\d{1,2})?)"""
    }
}
