/*
 * Coarse phone number categories that PhoneUtils maps library number types onto.
 */
package co.lorratix.app.core.util

enum class PhoneNumberType {
    FIXED,
    MOBILE,
    OTHER,
}
