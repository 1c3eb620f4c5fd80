// Stand-in for the Google Maps SDK's position (com.google.android.gms.maps.model.LatLng), which no
// registry here serves.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
