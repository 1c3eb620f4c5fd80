package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.Serializable

/**
 * Represents the shared state associated with a session.
 *
 * This data class holds various pieces of information,
 * such as the location or the flags identifier.
 *
 * All properties except [hasLocationPermission] are optional
 * and default to null.
 *
 * @property flagsIdentifier An optional identifier for the flags associated with the session.
 * @property heartbeatKey An optional key used to track the heartbeat status.
 * @property latitude An optional latitude value associated with the session.
 * @property longitude An optional longitude value associated with the session.
 * @property location An optional location string associated with the session.
 * @property hasLocationPermission A flag indicating whether the necessary location permission has been granted.
 */
@Serializable
data class SharedState(
  val flagsIdentifier: String? = null,
  val heartbeatKey: String? = null,
  val latitude: Double? = null,
  val longitude: Double? = null,
  val location: String? = null,
  val hasLocationPermission: Boolean
)
