/*
 * Converts a PairingDocument into a string-keyed map that leaves out every null field. The JvmName
 * annotation makes Java callers see these functions on the class PairingDocumentKt.
 */
@file:JvmName("PairingDocumentKt")

package co.lorratix.app.features.synchronization.pairing.documents

/**
 * A document with every field null yields an empty map. The keys are typed out by hand to match
 * the property names, so renaming a property also means changing its key here.
 */
fun PairingDocument.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    master_uid?.let { map["master_uid"] = it }
    slave_uid?.let { map["slave_uid"] = it }
    slave_public_key?.let { map["slave_public_key"] = it }
    master_public_key?.let { map["master_public_key"] = it }
    confirm?.let { map["confirm"] = it }
    acknowledge?.let { map["acknowledge"] = it }
    error_code?.let { map["error_code"] = it }
    abort?.let { map["abort"] = it }
    slave_sync_id?.let { map["slave_sync_id"] = it }
    master_sync_id?.let { map["master_sync_id"] = it }
    master_confirmed?.let { map["master_confirmed"] = it }
    slave_confirmed?.let { map["slave_confirmed"] = it }
    master_device_name?.let { map["master_device_name"] = it }
    slave_device_name?.let { map["slave_device_name"] = it }
    master_time_in_millis?.let { map["master_time_in_millis"] = it }
    master_time_zone_offset?.let { map["master_time_zone_offset"] = it }
    slave_time_in_millis?.let { map["slave_time_in_millis"] = it }
    slave_time_zone_offset?.let { map["slave_time_zone_offset"] = it }
    return map
}
