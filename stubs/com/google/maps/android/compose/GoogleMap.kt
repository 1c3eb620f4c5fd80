// Stand-in for Maps Compose (com.google.maps.android.compose: GoogleMap, Marker, MarkerState,
// CameraPositionState, rememberCameraPositionState): no map renderer here, so the map is a plain box
// listing each marker's title and position.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

/**
 * cameraPositionState and contentPadding never reach a map here: the box is only padded, and the
 * camera is not read, whereas Maps Compose draws the map at that camera position.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    Box(modifier.padding(contentPadding)) {
        Column { content() }
    }
}

@Composable
fun Marker(state: MarkerState = remember { MarkerState() }, title: String? = null, snippet: String? = null) {
    // snippet is ignored here, while Maps Compose shows it in the marker's info window.
    Text(listOfNotNull(title, "${state.position.latitude}, ${state.position.longitude}").joinToString("\n"))
}
