/*
 * Wraps a serializable payload as a flags message of type "data" whose message text is always the
 * payload's JSON. fromJson rebuilds such a message from a JSON string, reading the payload through
 * the base payload serializer.
 */
package co.lorratix.app.shared.features.flags.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class FlagsDataMessage<D : FlagsDataMessagePayload>(
    override val data: D,
    override val typeParam: String = TYPE_PARAM,
) : FlagsMessageWithType, IFlagsDataMessage {

    override val answers: List<String>? = null

    override val typeLabel: String = "Data message"

    // The message text is derived from the payload; assignments are ignored.
    override var message: String
        get() = data.toJson()
        set(_) {}

    companion object {
        const val TYPE_PARAM = "data"

        fun fromJson(jsonString: String): FlagsDataMessage<FlagsDataMessagePayload> {
            // The generic class serializer is built from the base payload serializer, so the
            // payload comes back typed as FlagsDataMessagePayload.
            return Json.decodeFromString(
                deserializer = serializer(FlagsDataMessagePayload.serializer()),
                string = jsonString
            )
        }
    }
}
