/*
 * Holds a draft of a new flag message and carries it as one string: it is serialized to JSON, then
 * standard Base64-encoded, and decoding reverses both steps.
 */
package co.lorratix.app.shared.features.flags.domain.model

import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class NewFlagsMessageDraft(
    val phoneNumber: String? = null,
    val contactUri: String? = null,
    val flagType: String,
    val messageBody: String? = null,
) {
    /**
     * Both directions use UTF-8 bytes, so non-ASCII message text survives the round trip.
     */
    fun toBase64EncodedJson(): String {
        val json = Json.encodeToString(serializer(), this)
        return Base64
            .getEncoder()
            .encodeToString(json.toByteArray())
    }

    companion object {
        /**
         * Throws on invalid Base64, or on JSON without the required flagType.
         */
        fun fromBase64EncodedJson(base64EncodedJson: String): NewFlagsMessageDraft {
            val json =
                Base64
                    .getDecoder()
                    .decode(base64EncodedJson)
                    .toString(Charsets.UTF_8)

            return Json.decodeFromString(serializer(), json)
        }
    }
}
