/*
 * Turns epoch timestamps into short display strings relative to the local calendar day, using the
 * system time zone and the current Compose locale. Several formatters share
 * generateHelperFromTimestamp, which compares the instant with today's and yesterday's local
 * midnight and returns the flags in a TimestampHelper. The label-taking timestampToString does its
 * own comparisons and also knows tomorrow. Date extensions add 12- or 24-hour clock times and
 * coarse durations.
 */
package co.lorratix.app.core.util

import android.content.Context
import android.text.format.DateFormat
import co.lorratix.app.core.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Returns the localized Today or Yesterday label, else a month and day such as "Mar 7".
 */
fun timestampToDateString(timestamp: Long, isMillis: Boolean = true, context: Context): String {
    val (timestampInstant, isToday, isYesterday, _) = generateHelperFromTimestamp(
        timestamp,
        isMillis
    )

    val date = when {
        isToday -> context.getString(R.string.gui_tile_today)
        isYesterday -> context.getString(R.string.gui_tile_yesterday)
        else -> {
            val formatter = DateTimeFormatter.ofPattern(
                "MMM d",
                Locale.forLanguageTag(androidx.compose.ui.text.intl.Locale.current.toLanguageTag())
            ).withZone(ZoneId.systemDefault())
            formatter.format(timestampInstant)
        }
    }

    return date
}

fun timestampToString(
    timestamp: Long,
    dateSeparator: String = "",
    yesterday: String,
    today: String,
    tomorrow: String
): String {
    val timestampInstant = Instant.ofEpochMilli(timestamp)
        .atZone(ZoneId.systemDefault()).toInstant()

    // Midnights of yesterday, today, tomorrow and the day after bound the labelled windows; every
    // comparison below is strict, so an instant exactly at one of these midnights keeps the full
    // date.
    val dateStartZonedInstant = ZonedDateTime.now(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.DAYS)
        .toInstant()
    val dateTomorrowZonedInstant = ZonedDateTime.now(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.DAYS)
        .plusDays(1).toInstant()
    val dateAfterTomorrowZonedInstant = ZonedDateTime.now(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.DAYS)
        .plusDays(2).toInstant()
    val dateYesterdayZonedInstant = ZonedDateTime.now(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.DAYS)
        .minusDays(1).toInstant()

    val formatter = DateTimeFormatter.ofPattern(
        "d MMM${dateSeparator}HH:mm",
        Locale.forLanguageTag(androidx.compose.ui.text.intl.Locale.current.toLanguageTag())
    ).withZone(ZoneId.systemDefault())
    var formatted = formatter.format(timestampInstant)
    val timeFormatter = DateTimeFormatter.ofPattern(
        "HH:mm",
        Locale(androidx.compose.ui.text.intl.Locale.current.toLanguageTag())
    ).withZone(ZoneId.systemDefault())
    val time = timeFormatter.format(timestampInstant)
    // Example: on 10 March, a timestamp of 11 March 09:30 with separator "\n" gives tomorrow +
    // "\n09:30", while one from 7 March keeps "7 Mar\n" plus its time.
    if (timestampInstant.isAfter(dateAfterTomorrowZonedInstant) || timestampInstant.isBefore(
            dateYesterdayZonedInstant
        )
    ) {
        formatted = formatted
    } else if (timestampInstant.isAfter(dateTomorrowZonedInstant) && timestampInstant.isBefore(
            dateAfterTomorrowZonedInstant
        )
    ) {
        formatted = tomorrow + dateSeparator + time
    } else if (timestampInstant.isAfter(dateStartZonedInstant) && timestampInstant.isBefore(
            dateTomorrowZonedInstant
        )
    ) {
        formatted = today + dateSeparator + time
    } else if (timestampInstant.isBefore(dateStartZonedInstant) && timestampInstant.isAfter(
            dateYesterdayZonedInstant
        )
    ) {
        formatted = yesterday + dateSeparator + time
    }

    return formatted
}

/**
 * Shows only the clock time for today and later, the Yesterday prefix plus the time for yesterday,
 * and month, day and time when older.
 */
fun timestampToString(timestamp: Long, isMillis: Boolean = true, context: Context): String {
    val (timestampInstant, _, yesterday, older) = generateHelperFromTimestamp(
        timestamp,
        isMillis
    )
    val yesterdayText = if (yesterday) context.getString(R.string.gui_tile_yesterday_with_space) else ""

    // if older than yesterday, show date and time
    val dateFormatter =
        if (older) DateTimeFormatter.ofPattern(
            "MMM d HH:mm",
            Locale.forLanguageTag(androidx.compose.ui.text.intl.Locale.current.toLanguageTag())
        )
        else DateTimeFormatter.ofPattern(
            "HH:mm",
            Locale(androidx.compose.ui.text.intl.Locale.current.toLanguageTag())
        )

    return yesterdayText + dateFormatter.withZone(ZoneId.systemDefault()).format(timestampInstant)
}

fun Date.toTimeString(context: Context): String {
    // Follows the device's 12/24-hour setting: 14:05 becomes "14:05" or, in an English locale,
    // "2:05 PM".
    val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return dateFormat.format(this)
}

/**
 * The first value is true when this date is already past; the second comes from timestampToString
 * with a newline between label and time.
 */
fun Date.specificTimeString(today: String, tomorrow: String, yesterday: String): Pair<Boolean, String> {
    return Pair(
        Date().time > this.time,
        timestampToString(
            this.time,
            "\n",
            yesterday,
            today,
            tomorrow
        )
    )
}


/**
 * Returns whether timestamp lies after this date, and the gap in a single unit, with hours and
 * minutes as the exception.
 */
fun Date.durationTo(timestamp: Long): Pair<Boolean, String> {
    val forwardTime = timestamp > this.time
    val deltaTime =
        if (forwardTime) {
            timestamp - this.time
        } else {
            this.time - timestamp
        }

    // The absolute gap is read as a UTC date after the epoch, so calendar fields give its parts:
    // 90,061,000 ms is 1 day 1:01:01 and yields "1d", 5,400,000 ms yields "1h\n30m", and a gap
    // under a minute shows seconds, "0s" when equal.
    val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    c.timeInMillis = deltaTime

    val years: Int = c.get(Calendar.YEAR) - 1970
    val days: Int = c.get(Calendar.DAY_OF_YEAR) - 1
    val hours: Int = c.get(Calendar.HOUR_OF_DAY)
    val minutes: Int = c.get(Calendar.MINUTE)

    return Pair(
        forwardTime,
        when {
            // Years show only above one; a 400-day gap reads as year 1, day 35, and so gives
            // "35d".
            years > 1 -> "${years}y"
            days > 0 -> "${days}d"
            hours > 0 -> if (minutes != 0) "${hours}h\n${minutes}m" else "${hours}h"
            minutes > 0 -> "${minutes}m"
            else -> "${c.get(Calendar.SECOND)}s"
        }
    )
}

private fun generateHelperFromTimestamp(
    timestamp: Long,
    isMillis: Boolean
): TimestampHelper {
    // When isMillis is false, timestamp is read as epoch seconds.
    val timestampInstant = (if (isMillis) Instant.ofEpochMilli(timestamp)
        else Instant.ofEpochSecond(timestamp))
        .atZone(ZoneId.systemDefault()).toInstant()

    val dateStartZonedInstant = ZonedDateTime.now(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.DAYS)
        .toInstant()
    val dateYesterdayZonedInstant = ZonedDateTime.now(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.DAYS)
        .minusDays(1).toInstant()

    // Any instant after today's midnight, future ones included, counts as today; one exactly at
    // today's midnight counts as yesterday, and one exactly at yesterday's midnight sets no flag.
    val isToday = timestampInstant.isAfter(dateStartZonedInstant)
    val isYesterday = timestampInstant.isAfter(dateYesterdayZonedInstant) && !isToday
    val isOlder = timestampInstant.isBefore(dateYesterdayZonedInstant)

    return TimestampHelper(timestampInstant, isToday, isYesterday, isOlder)
}

/**
 * Returns the epoch milliseconds of the current day's start in the system zone.
 */
fun getTimestampFromMidnight(): Long {
    val zone = ZoneId.systemDefault()
    return LocalDateTime
        .of(
            ZonedDateTime.now(zone).toLocalDate(),
            LocalTime.MIDNIGHT
        )
        .atZone(zone)
        .toInstant()
        .toEpochMilli()
}
