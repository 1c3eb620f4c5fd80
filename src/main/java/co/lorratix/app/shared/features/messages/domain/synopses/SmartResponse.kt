/*
 * Pairs a reply text with a sentiment. fromString ignores case, so "Positive" gives POSITIVE, and
 * any unmatched text gives UNKNOWN.
 */
package co.lorratix.app.shared.features.messages.domain.synopses

data class SmartResponse(
    val sentiment: Sentiment,
    val message: String,
) {
    enum class Sentiment {
        POSITIVE,
        NEUTRAL,
        NEGATIVE,
        UNKNOWN;

        companion object {
            fun fromString(string: String): Sentiment {
                return entries.find { it.name.lowercase() == string.lowercase() } ?: UNKNOWN
            }
        }
    }
}
