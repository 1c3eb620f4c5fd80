package co.lorratix.app.features.location

import androidx.compose.runtime.Composable

/**
 * Reports the user's current location to [onLocationChanged] whenever it is available.
 */
@Composable
fun LocationSharing(onLocationChanged: (lat: Double, long: Double) -> Unit) {
    val userLocation = getUserLocation(
        updateInterval = 10,
        minUpdateInterval = 5,
        maxUpdateInterval = 15
    )
    // Runs on every recomposition with a location, so the same coordinates may be reported again.
    userLocation?.let {
        onLocationChanged(it.latitude, it.longitude)
    }
}
