/*
 * Shows a map with a marker on one location. The location comes from the given coordinates, or
 * from getUserLocation with the three interval settings when either coordinate is missing. Each
 * new location is reported through onPosition. When followUser is set, the camera moves to each
 * new location; otherwise it stays where it first opened. Nothing is drawn while the location is
 * null.
 */
package co.lorratix.app.features.location

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun LocationMap(
    modifier: Modifier = Modifier,
    followUser: Boolean = false,
    minUpdateInterval: Long = 5L,
    updateInterval: Long = 10L,
    maxUpdateInterval: Long = 15L,
    latitude: Double? = null,
    longitude: Double? = null,
    onPosition: ((lat: Double?, lng: Double?) -> Unit)? = null,
) {
    // Both coordinates must be non-null to override; if only one is given, getUserLocation is
    // still used.
    val userCurrentLocation =
        if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else {
            getUserLocation(
                updateInterval = updateInterval,
                minUpdateInterval = minUpdateInterval,
                maxUpdateInterval = maxUpdateInterval
            )
        }

    // Keyed on the LatLng, so onPosition fires once per distinct location rather than on every
    // recomposition, and a null location skips it.
    LaunchedEffect(key1 = userCurrentLocation) {
        if (userCurrentLocation != null) {
            onPosition?.invoke(
                userCurrentLocation.latitude,
                userCurrentLocation.longitude
            )
        }
    }

    userCurrentLocation?.let {
        // Keyed on the location, so a new location gives a fresh MarkerState placed at that point.
        val usersLocationMarker by remember(it) { mutableStateOf(MarkerState(it)) }
        // Set up the Map's location and camera zoom
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(
                it,
                17f
            )
        }

        if (followUser) {
            // Restarts for each new location and assigns a zoom-17 position targeted at it, which
            // moves the camera there.
            LaunchedEffect(userCurrentLocation) {
                val cameraPosition =
                    CameraPosition
                        .Builder(
                            CameraPosition.fromLatLngZoom(
                                it,
                                17f
                            )
                        )
                        .target(it)
                        .build()
                cameraPositionState.position = cameraPosition
            }
        }

        // The caller's modifier is chained after the test tag and fillMaxSize, so it adds to them
        // rather than replacing them.
        GoogleMap(
            modifier =
                Modifier
                    .testTag("map")
                    .fillMaxSize()
                    .then(modifier),
            cameraPositionState = cameraPositionState,
            contentPadding = PaddingValues(start = 40.0.dp),
        ) {
            Marker(
                state = usersLocationMarker,
                title = "Current location",
                snippet = "Marker at your current location",
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LocationMapPreview() {
    // No coordinates are passed, so the preview goes through getUserLocation.
    LocationMap()
}
