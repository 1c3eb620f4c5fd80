/*
 * Holds the state of a pairing exchange between a master and a slave device: uids, public keys,
 * sync ids, device names, clock readings, and confirm, error and abort fields.
 */
package co.lorratix.app.features.synchronization.pairing.documents

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments and
 * any field may be absent.
 */
data class PairingDocument(
    val master_uid: String? = null,
    val slave_uid: String? = null,
    val slave_public_key: String? = null,
    val master_public_key: String? = null,
    val confirm: String? = null,
    val acknowledge: String? = null,
    val error_code: Int? = null,
    val abort: Boolean? = null,
    val slave_sync_id: String? = null,
    val master_sync_id: String? = null,
    val master_confirmed: Boolean? = null,
    val slave_confirmed: Boolean? = null,
    val master_device_name: String? = null,
    val slave_device_name: String? = null,
    val master_time_in_millis: Long? = null,
    val master_time_zone_offset: Int? = null,
    val slave_time_in_millis: Long? = null,
    val slave_time_zone_offset: Int? = null,
)
