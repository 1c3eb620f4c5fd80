/*
 * Converts a flags user record to and from JSON with the default kotlinx Json instance. Snake_case
 * keys map to the camelCase properties, and the three timestamps travel as ISO-8601 strings.
 */
package co.lorratix.app.shared.features.flags.data.remote

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Only identifier is required, so JSON holding just that key decodes. Note that isTestAccount
 * falls back to false, not null.
 */
@Serializable
data class FlagsUserDto(
    val id: Long? = null,
    val identifier: String,
    val key: String? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("agreed_to_terms_at")
    val agreedToTermsAt: Instant? = null,
    @SerialName("is_test_account")
    val isTestAccount: Boolean? = false,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("created_at")
    val createdAt: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("updated_at")
    val updatedAt: Instant? = null,
) {
    /**
     * The default Json leaves out properties equal to their defaults, so a user with only
     * identifier set encodes as {"identifier":"..."}.
     */
    fun toJson(): String = Json.encodeToString(this)

    companion object {
        // Throws a SerializationException on malformed JSON, a missing identifier, or any unknown
        // key, because the default Json does not ignore extra keys.
        fun fromJson(json: String): FlagsUserDto {
            return Json.decodeFromString(json)
        }
    }
}
