// Stand-in for Google Play services' fused location client
// (com.google.android.gms.location.FusedLocationProviderClient): it hands on the positions Android's
// LocationManager reports from its enabled providers.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(private val context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, List<LocationListener>>()

    /** The newest last known position of any enabled provider, or null. */
    val lastLocation: Task<Location>
        get() = Tasks.forResult(
            locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.elapsedRealtimeNanos }
        )

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        var remaining = request.maxUpdates
        val registered = providers().map { provider ->
            LocationListener { location ->
                if (remaining <= 0) return@LocationListener
                if (--remaining == 0) removeLocationUpdates(callback)
                callback.onLocationResult(LocationResult(listOf(location)))
            }.also {
                locationManager.requestLocationUpdates(
                    provider, request.minUpdateIntervalMillis, 0f, it, looper ?: Looper.getMainLooper()
                )
            }
        }
        synchronized(listeners) { listeners[callback] = registered }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        synchronized(listeners) { listeners.remove(callback) }?.forEach { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    /** A fresh position (or a recent one) from the provider that best fits the priority; null if none comes. */
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location> {
        val source = TaskCompletionSource<Location>()
        val signal = CancellationSignal()
        cancellationToken?.onCanceledRequested { signal.cancel() }
        val enabled = providers()
        val provider = if (priority == Priority.PRIORITY_HIGH_ACCURACY && LocationManager.GPS_PROVIDER in enabled) {
            LocationManager.GPS_PROVIDER
        } else if (LocationManager.NETWORK_PROVIDER in enabled) LocationManager.NETWORK_PROVIDER else enabled.first()
        LocationManagerCompat.getCurrentLocation(
            locationManager, provider, signal, ContextCompat.getMainExecutor(context)
        ) { source.trySetResult(it) }
        return source.task
    }

    /** The enabled providers other than the passive one, which only repeats them; passive if none is enabled. */
    private fun providers() = locationManager.getProviders(true)
        .filter { it != LocationManager.PASSIVE_PROVIDER }
        .ifEmpty { listOf(LocationManager.PASSIVE_PROVIDER) }
}
