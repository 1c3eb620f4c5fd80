/*
 * Normalizes raw phone numbers to E.164 with Android's PhoneNumberUtils, optionally turning the
 * leading plus into the 00 prefix.
 */
package co.lorratix.app.core.util

import android.telephony.PhoneNumberUtils

fun sanitizePhoneNumber(phoneNumber: String, defaultCountryIso: String): String? =
    sanitizePhoneNumberStartingWithPlus(phoneNumber, defaultCountryIso)?.replace("^\\+".toRegex(), replacement = "00")

/**
 * Turns a leading 00 into +, strips all but digits and plus, and drops one leading zero from
 * all-digit input before formatting; for example "0 30-123" becomes "30123".
 */
fun sanitizePhoneNumberStartingWithPlus(phoneNumber: String, defaultCountryIso: String): String? =
    phoneNumber
        .replace(regex = "^00".toRegex(), replacement = "+")
        .replace(regex = "[^+\\d]+".toRegex(), replacement = "")
        .replace("^0([\\d]+)$".toRegex(), replacement = "$1")
        .let { PhoneNumberUtils.formatNumberToE164(it, defaultCountryIso) }

fun sanitizePhoneNumbers(phoneNumbers: List<String>, defaultCountryIso: String) =
    phoneNumbers.map { sanitizePhoneNumber(it, defaultCountryIso) }
