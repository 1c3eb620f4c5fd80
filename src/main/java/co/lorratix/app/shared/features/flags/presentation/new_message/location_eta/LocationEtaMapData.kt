/*
 * Position, title, notification id and expiry state that toLocationEtaItem builds for one
 * shared-location message.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

data class LocationEtaMapData(
    val latitude: Double,
    val longitude: Double,
    val title: String,
    val notificationId: Long,
    val showStopSharing: Boolean,
    val expireTime: String?,
    val hasExpired: Boolean?
)
