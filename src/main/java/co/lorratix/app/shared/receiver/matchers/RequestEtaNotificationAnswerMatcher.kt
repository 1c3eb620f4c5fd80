/*
 * Parses free-text replies to location and ETA notifications with regular expressions run over the
 * lower-cased input. The ETA parser pulls out a confirmation word, an optional clock time with an
 * am/pm suffix and a fixed choice phrase, converting the time through parseTimeToLocalTime and
 * toAmPm and the phrase through EtaNotificationChoice.toChoice.
 */
package co.lorratix.app.shared.receiver.matchers

import android.content.Context

import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition

import kotlinx.datetime.LocalTime

private val etaConfirmationList = listOf("yes", "sure", "ok", "okay", "yup")
private val locationConfirmationList = listOf("yes", "sure", "ok", "okay", "yup", "share location", "share")

fun parseLocationNotificationAnswer(input: String): LocationNotificationAnswer {
    // The choice alternative comes first, so "share location" fills the choice group, not answer,
    // and "standort teilen" can only match there; either group counts as consent.
    val locationRegex = Regex("\\b((?<choice>share location|standort teilen)|(?<answer>${locationConfirmationList.joinToString("|")}))\\b")
    val result = locationRegex.find(input.lowercase())
    val answer = result?.groups?.get("answer") != null
    val choice = result?.groups?.get("choice") != null

    // A plain confirmation carries no address; otherwise the whole input is taken as the address
    return LocationNotificationAnswer(answer || choice, condition(answer, "", input)!!)
}

fun parseEtaNotificationAnswer(context: Context, input: String): EtaNotificationAnswer {
    val etaRegex =
        Regex("((?<choice>eta 30 min|eta 30 minuten|eta 1 h|eta 1 stunde)|((?<answer>yes|no|sure|ok|okay|yup)(\\s\\w+\\s|\\s)(?<time>\\d{1,2}:\\d{2}(?<amPm>[ap]\\.?m\\.?)?))|(?<singleAnswer>yes|no)|(?<singleTime>\\d{1,2}:\\d{2}(?<singleAmPm>[ap]\\.?m\\.?)?))")
    // find returns the leftmost match, trying alternatives in order: choice phrase, yes/no word
    // followed by a time, lone yes/no, lone time. For example, "yes at 5:30pm" gives answer yes,
    // time 5:30pm and amPm pm.
    val result = etaRegex.find(input.lowercase())
    val amPmSuffix = result?.groups?.get("amPm")?.value ?: result?.groups?.get("singleAmPm")?.value
    val plainTime = if (amPmSuffix != null) {
        // the time group includes the am/pm suffix, so strip it
        (result?.groups?.get("time")?.value ?: result?.groups?.get("singleTime")?.value)?.replace(amPmSuffix, "")
    } else {
        result?.groups?.get("time")?.value ?: result?.groups?.get("singleTime")?.value
    }
    val localTime = plainTime?.let { parseTimeToLocalTime(it, toAmPm(amPmSuffix)) }
    val answer = result?.groups?.get("answer")?.value ?: result?.groups?.get("singleAnswer")?.value
    // "no" can be matched but is not in the list, so it yields false, as does input with no match.
    val confirmed = etaConfirmationList.contains(answer)
    val parsedChoice = result?.groups?.get("choice")?.value

    return EtaNotificationAnswer(confirmed, localTime, EtaNotificationChoice.toChoice(context, parsedChoice.toString()))
}

/**
 * Expects an "h:mm" string with a colon. Pm adds 12 below noon and 12 am becomes 0, so 5:30 pm
 * gives 17:30 and 12:15 am gives 00:15; out-of-range values return null.
 */
fun parseTimeToLocalTime(time: String, amPm: Boolean?): LocalTime? {
    val split = time.split(":")
    var hour = split[0].toIntOrNull()
    val minutes = split[1].toIntOrNull()
    if (hour == null || minutes == null) {
        return null
    }

    // amPm: true for am, false for pm, null for 24-hour input
    if (amPm == false && hour < 12) {
        hour += 12
    } else if (amPm == true && hour == 12) {
        hour = 0
    }

    if (hour < 0 || hour > 23 || minutes < 0 || minutes > 59) {
        return null
    }

    return LocalTime(hour, minutes)
}

/**
 * Dots are removed first, so "a.m." and "am" both map to true.
 */
private fun toAmPm(suffix: String?): Boolean? = when (suffix?.lowercase()?.replace(".", "")) {
    "am" -> true
    "pm" -> false
    else -> null
}
