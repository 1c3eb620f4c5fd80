// Stand-in for Google Play services' location callback (com.google.android.gms.location.LocationCallback).
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}
