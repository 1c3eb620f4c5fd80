// Stand-in for Google Play services location (com.google.android.gms.location.LocationServices): this
// machine has no Play services, so the fused provider hands on the positions of Android's LocationManager.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
