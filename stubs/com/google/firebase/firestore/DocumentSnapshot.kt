// Stand-in for Firestore's document snapshot (com.google.firebase.firestore.DocumentSnapshot): the
// data of one document at one moment, readable as fields or mapped onto a class.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id

    /** The document's fields, or null if it does not exist. */
    val data: Map<String, Any?>? get() = fields

    fun exists(): Boolean = fields != null

    fun getBoolean(field: String): Boolean? = get(field) as? Boolean

    fun getLong(field: String): Long? = (get(field) as? Number)?.toLong()

    fun get(field: String): Any? =
        field.split('.').fold(fields as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }

    /** Maps the fields onto [valueType] (kotlinx.serialization if it is serializable, else its fields). */
    fun <T> toObject(valueType: Class<T>): T? = fields?.let { FirestoreValues.toObject(it, valueType) }

    override fun equals(other: Any?) = other is DocumentSnapshot && other.reference == reference && other.fields == fields
    override fun hashCode() = reference.hashCode() * 31 + fields.hashCode()
    override fun toString() = "DocumentSnapshot{key=${reference.path}, data=$fields}"
}
