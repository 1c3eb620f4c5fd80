// Part of the in-memory Firestore stand-in (com.google.firebase.firestore): turns written values
// into the plain kinds Firestore stores (null, Boolean, Long, Double, String, Timestamp, List, Map),
// applies FieldValue sentinels, and maps stored fields back onto classes, as Firestore's own class
// mapper does: kotlinx.serialization for @Serializable classes, the class's fields otherwise.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializerOrNull

internal object FirestoreValues {
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true; coerceInputValues = true }

    fun toFields(data: Any): Map<String, Any?> {
        if (data is Map<*, *>) return data.entries.associate { (key, value) -> key.toString() to value }
        @Suppress("UNCHECKED_CAST")
        return encode(data) as? Map<String, Any?> ?: throw IllegalArgumentException("Not a document: $data")
    }

    /** [fields] written over [old]; with [dotted] a field name like "a.b" reaches into map a. */
    fun applyFields(old: Map<String, Any?>, fields: Map<String, Any?>, dotted: Boolean): Map<String, Any?> {
        val result = LinkedHashMap(old)
        fields.forEach { (name, value) -> put(result, if (dotted) name.split('.') else listOf(name), value) }
        return result
    }

    private fun put(target: MutableMap<String, Any?>, path: List<String>, value: Any?) {
        val key = path.first()
        if (path.size > 1) {
            @Suppress("UNCHECKED_CAST")
            val inner = LinkedHashMap((target[key] as? Map<String, Any?>).orEmpty())
            put(inner, path.drop(1), value)
            target[key] = inner
            return
        }
        when (value) {
            // A deletion sentinel just drops the key here, even in set(); Firestore throws
            // IllegalArgumentException there unless merging.
            FieldValue.Delete -> target.remove(key)
            // Local clock here; Firestore fills in the server's time.
            FieldValue.ServerTimestamp -> target[key] = Timestamp.now()
            is FieldValue.ArrayUnion -> {
                val list = (target[key] as? List<*>).orEmpty().toMutableList()
                value.elements.map(::encode).forEach { if (it !in list) list.add(it) }
                target[key] = list
            }
            is FieldValue.ArrayRemove -> {
                val removed = value.elements.map(::encode)
                target[key] = (target[key] as? List<*>).orEmpty().filter { it !in removed }
            }
            else -> target[key] = encode(value)
        }
    }

    /**
     * Characters and arrays become strings and lists here, and map keys go through toString;
     * Firestore's mapper throws for each.
     */
    fun encode(value: Any?): Any? = when (value) {
        null, is Boolean, is String, is Timestamp, is FieldValue, is DocumentReference -> value
        is Double -> value
        is Float -> value.toDouble()
        is Number -> value.toLong()
        is Char -> value.toString()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { (key, item) -> key.toString() to encode(item) }
        is Collection<*> -> value.map(::encode)
        is Array<*> -> value.map(::encode)
        else -> {
            val serializer = serializerOrNull(value.javaClass)
            if (serializer != null) {
                fromJson(json.encodeToJsonElement(serializer, value))
            } else {
                // Every declared instance field, private ones included and annotations ignored;
                // Firestore's mapper uses public getters and fields.
                instanceFields(value.javaClass).associate { it.name to encode(it.get(value)) }
            }
        }
    }

    fun <T> toObject(fields: Map<String, Any?>, valueType: Class<T>): T {
        val serializer = serializerOrNull(valueType)
        @Suppress("UNCHECKED_CAST")
        return if (serializer != null) {
            json.decodeFromJsonElement(serializer, toJson(fields)) as T
        } else {
            decode(fields, valueType) as T
        }
    }

    private fun decode(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: return value
        return when {
            raw == Any::class.java -> value
            raw == String::class.java -> value.toString()
            raw == Long::class.java || raw == java.lang.Long::class.java -> (value as Number).toLong()
            // Out-of-range numbers are truncated here; Firestore throws when a value leaves the
            // 32-bit range.
            raw == Int::class.java || raw == Integer::class.java -> (value as Number).toInt()
            raw == Short::class.java || raw == java.lang.Short::class.java -> (value as Number).toShort()
            raw == Double::class.java || raw == java.lang.Double::class.java -> (value as Number).toDouble()
            raw == Float::class.java || raw == java.lang.Float::class.java -> (value as Number).toFloat()
            raw == Boolean::class.java || raw == java.lang.Boolean::class.java -> value as Boolean
            raw == Date::class.java -> (value as Timestamp).toDate()
            raw == Timestamp::class.java -> value
            raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
            List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw) ->
                (value as List<*>).map { decode(it, typeArgument(type, 0)) }
            Map::class.java.isAssignableFrom(raw) ->
                (value as Map<*, *>).entries.associate { (key, item) -> key to decode(item, typeArgument(type, 1)) }
            value is Map<*, *> -> {
                val serializer = serializerOrNull(raw)
                if (serializer != null) {
                    json.decodeFromJsonElement(serializer, toJson(value))
                } else {
                    // Fills private fields directly, ignoring setters and annotations; Firestore's
                    // mapper goes through public setters and fields.
                    raw.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { instance ->
                        instanceFields(raw).forEach { field ->
                            if (value.containsKey(field.name)) field.set(instance, decode(value[field.name], field.genericType))
                        }
                    }
                }
            }
            else -> value
        }
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index)
            ?.let { if (it is java.lang.reflect.WildcardType) it.upperBounds.first() else it }
            ?: Any::class.java

    private fun instanceFields(type: Class<*>) = generateSequence(type) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }
        .toList()

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Timestamp -> JsonObject(mapOf("seconds" to JsonPrimitive(value.seconds), "nanoseconds" to JsonPrimitive(value.nanoseconds)))
        is Map<*, *> -> JsonObject(value.entries.associate { (key, item) -> key.toString() to toJson(item) })
        is List<*> -> JsonArray(value.map(::toJson))
        else -> JsonPrimitive(value.toString())
    }

    private fun fromJson(element: JsonElement): Any? = when (element) {
        JsonNull -> null
        is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        is JsonObject -> element.mapValues { fromJson(it.value) }
        is JsonArray -> element.map(::fromJson)
    }
}
