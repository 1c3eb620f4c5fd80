// Stand-in for the Google Maps SDK's camera position (com.google.android.gms.maps.model.CameraPosition).
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float) {
    /**
     * Zoom cannot change here, unlike the SDK's builder.
     */
    class Builder(camera: CameraPosition) {
        private var target = camera.target
        private val zoom = camera.zoom

        fun target(location: LatLng) = apply { target = location }
        fun build() = CameraPosition(target, zoom)
    }

    companion object {
        @JvmStatic
        fun fromLatLngZoom(target: LatLng, zoom: Float) = CameraPosition(target, zoom)
    }
}
