/*
 * Multiple-choice message made of a prompt and a list of answer strings, handled with
 * kotlinx.serialization. toDto encodes the whole object as JSON and fromJson decodes it back.
 * optionsAsJson exposes only the answers.
 */
package co.lorratix.app.shared.features.flags.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray

@Serializable
data class FlagsMessageMultipleChoice(
    override var message: String = "",
    override var answers: List<String> = ArrayList()
) :
    FlagsMessageWithType {
    override val typeLabel: String = "Multiple Choice"
    override val typeParam: String = TYPE_PARAM

    override fun toDto(): String {
        return Json.encodeToString(serializer(), this)
    }

    /**
     * Each answer becomes a JSON string primitive in list order, so an empty list gives [].
     */
    override fun optionsAsJson(): JsonArray {
        return buildJsonArray {
            answers.forEach { add(JsonPrimitive(it)) }
        }
    }

    /**
     * Keeps the current message and replaces the answers with newOptions.
     */
    fun copy(newOptions: List<String>): FlagsMessageMultipleChoice {
        return FlagsMessageMultipleChoice(message, newOptions)
    }

    companion object {
        const val TYPE_PARAM = "multiple_choice"

        fun fromJson(json: String): FlagsMessageMultipleChoice =
            Json.decodeFromString(serializer(), json)

        /**
         * Returns null both for null input and for any decode failure, because runCatching
         * swallows the exception.
         */
        fun fromJsonNullable(json: String?): FlagsMessageMultipleChoice? =
            json?.let { runCatching { Json.decodeFromString(serializer().nullable, it) }.getOrNull() }
    }
}
