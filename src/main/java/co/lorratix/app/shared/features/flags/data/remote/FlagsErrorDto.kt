/*
 * Holds the backend's error body, whose "error" field becomes message, and converts it to and from
 * JSON.
 */
package co.lorratix.app.shared.features.flags.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// MARK: - Error Messages
@Serializable
data class FlagsErrorDto(
    @SerialName("error")
    val message: String? = null
) {
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
    
    companion object {
        fun fromJson(json: String): FlagsErrorDto {
            // With the default Json settings, this throws on malformed input or on unknown keys.
            return Json.decodeFromString(json)
        }
    }
}
