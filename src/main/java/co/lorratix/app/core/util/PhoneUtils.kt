/*
 * Classifies a phone number as fixed, mobile or other by normalizing it to E.164 and asking
 * libphonenumber for the number type.
 */
package co.lorratix.app.core.util

import android.content.Context
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Util class to decide the type of a given phone number.
 * Using libphonenumber under the hood
 */
class PhoneUtils(context: Context) {
    private val phoneNumberUtil = PhoneNumberUtil.createInstance(context)

    fun phoneNumberType(phoneNumber: String, defaultCountryIso: String?): PhoneNumberType {
        val sanitizedNumber = sanitizePhoneNumberStartingWithPlus(phoneNumber, defaultCountryIso ?: "")
        return runCatching {
            // Region "ZZ" means unknown, so only numbers with a leading plus and country code can
            // parse; any exception, such as a failed parse, yields OTHER.
            when (phoneNumberUtil.getNumberType(phoneNumberUtil.parse(sanitizedNumber, "ZZ"))) {
                PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> PhoneNumberType.FIXED
                PhoneNumberUtil.PhoneNumberType.MOBILE -> PhoneNumberType.MOBILE
                else -> PhoneNumberType.OTHER
            }
        }.getOrDefault(PhoneNumberType.OTHER)
    }
}
