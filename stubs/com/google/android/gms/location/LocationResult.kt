// Stand-in for Google Play services' location result (com.google.android.gms.location.LocationResult):
// the positions of one delivery, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()

    override fun toString() = "LocationResult$locations"
}
