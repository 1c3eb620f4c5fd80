/*
 * Common contract for flag messages: each one exposes its text, a type tag, a display label and
 * optional answers. The companion factory picks the concrete class from a type string. The default
 * methods return the raw message as the DTO and no options, and multiple choice overrides both.
 */
package co.lorratix.app.shared.features.flags.domain.model

import kotlinx.serialization.json.JsonArray

interface FlagsMessageWithType {
    companion object {
        /**
         * Any unmatched type falls back to a statement holding the raw string, while malformed
         * multiple_choice JSON makes the decode throw.
         */
        fun fromJson(type: String, jsonString: String): FlagsMessageWithType {
            return when (type) {
                "yes_no" -> FlagsMessageYesNo(jsonString)
                // the raw payload is wrapped so it parses as the "data" field of a FlagsDataMessage
                "data" -> FlagsDataMessage.fromJson("""{"data":$jsonString}""")
                FlagsMessageInvitation.TYPE_PARAM -> FlagsMessageInvitation(message = jsonString)
                FlagsMessageMultipleChoice.TYPE_PARAM -> FlagsMessageMultipleChoice.fromJson(jsonString)
                else -> FlagsMessageStatement(message = jsonString)
            }
        }
    }

    var message: String
    val typeParam: String
    val typeLabel: String
    val answers: List<Any>?
    fun asString(): String {
        return message
    }
    @Deprecated(
        message = "Allows flexibility of returning a simple String instead of a JSON object for backwards compatibility. Should be removed in a later release.",
        replaceWith = ReplaceWith("strict conversion to JSON object"),
    )
    fun toDto(): String {
        return message
    }

    fun optionsAsJson(): JsonArray? {
        return null
    }
}
