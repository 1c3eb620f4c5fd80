/*
 * Summary display choices; PreferencesManager keeps NO_SYNOPSES regardless of assignment.
 */
package co.lorratix.app.core

enum class SummaryDisplayOption {
    NO_SYNOPSES, SPECIFIC_OR_NONE, SPECIFIC_OR_GENERIC
}
