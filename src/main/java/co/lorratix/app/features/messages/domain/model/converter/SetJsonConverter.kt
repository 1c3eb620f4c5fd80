/*
 * Room type converters that store a set of strings as a JSON array string and parse it back with
 * kotlinx.serialization.
 */
package co.lorratix.app.features.messages.domain.model.converter

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SetJsonConverter {
    @TypeConverter
    fun fromSet(value: Set<String>?): String = Json.encodeToString(value)

    @TypeConverter
    fun toSet(value: String): Set<String> = Json.decodeFromString(value)
}
