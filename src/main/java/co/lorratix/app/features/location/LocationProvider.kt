/*
 * Wraps the fused location client, Geocoder and navigation intents in stateless companion
 * functions for one-off fixes, repeated updates, reverse and forward geocoding, and opening a map.
 * The two suspend functions bridge callback APIs with suspendCoroutine and resume with null on a
 * missing permission, a failed task or a geocoder error callback. startLocationUpdates and
 * stopLocationUpdates must get the same LocationCallback instance, because removal matches by
 * callback. Only getLatestLocationIfPermission checks the permission itself.
 */
package co.lorratix.app.features.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.car.app.CarContext
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps only the latitude and longitude of a geocoded address; a null address gives null.
 */
private fun Address?.toLocation(): Location? =
    this?.let { Location("").also { loc -> loc.latitude = it.latitude; loc.longitude = it.longitude } }

/**
 * Covers the deprecated LocationRequest.PRIORITY_HIGH_ACCURACY constant and the blocking Geocoder
 * calls below.
 */
@Suppress("DEPRECATION")
class LocationProvider {

    /**
     * How much accuracy, and so battery, a location request asks for.
     */
    enum class Priority(val value: Int) {
        /**
         * value is the Play services constant handed to LocationRequest.Builder.
         */
        LOW(com.google.android.gms.location.Priority.PRIORITY_LOW_POWER),
    }

    companion object {
        /**
         * Location updates go to [locationCallback] on the main thread until [numberOfUpdates] have
         * arrived or stopLocationUpdates is called. Needs the location permission.
         */
        fun startLocationUpdates(
            locationCallback: LocationCallback,
            context: Context,
            priority: Priority,
            numberOfUpdates: Int,
        ) {
            // 1000L is the update interval in milliseconds; setMaxUpdates ends delivery after
            // numberOfUpdates, so 1 yields a single fix.
            val request = LocationRequest.Builder(priority.value, 1000L)
                .setMaxUpdates(numberOfUpdates)
                .build()
            // Results arrive on the main looper, so the callback must not block.
            LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        }

        fun stopLocationUpdates(context: Context, locationCallback: LocationCallback) {
            // Pass the same callback instance that startLocationUpdates registered, or nothing is
            // removed.
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(locationCallback)
        }

        /**
         * The most accurate of the delivered locations; null when the result holds none.
         */
        fun filterBestLocationFromResult(locationResult: LocationResult): Location? =
            locationResult.locations.minByOrNull { if (it.hasAccuracy()) it.accuracy else Float.MAX_VALUE }

        /**
         * Suspends until one high-accuracy fix arrives, or returns null when fine location is not
         * granted or the request fails.
         */
        suspend fun getLatestLocationIfPermission(context: Context): Location? =
            suspendCoroutine { continuation ->
                // Check permission
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Returns before touching the client, so no location call runs without
                    // permission.
                    continuation.resume(null)
                } else {
                    val fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(context)

                    val task = fusedLocationProviderClient.getCurrentLocation(
                        LocationRequest.PRIORITY_HIGH_ACCURACY,
                        null,
                    )
                    // The listener fires once, and each branch resumes exactly once, which
                    // suspendCoroutine requires.
                    task.addOnCompleteListener {
                        if (it.isSuccessful) {
                            // result can itself be null when no fix could be determined.
                            continuation.resume(it.result)
                        } else {
                            continuation.resume(null)
                        }
                    }
                }
            }

        /**
         * Only fine location counts; a coarse-only grant returns false.
         */
        fun hasLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        /**
         * Builds one line from street, city, region and postcode, skipping blank parts. For
         * example, a null street gives "Springfield, IL, 62701". Returns null when no address is
         * found. Runs synchronously on the calling thread.
         */
        fun getAddressLineFromLocation(
            context: Context,
            latitude: Double,
            longitude: Double
        ): String? {
            val geocoder = Geocoder(context)
            return geocoder.getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()
                ?.let { address ->
                    listOf(
                        address.thoroughfare,
                        address.locality,
                        address.adminArea,
                        address.postalCode
                    ).filter { it.isNullOrBlank().not() }.joinToString(", ")
                }
        }

        /**
         * Asks for up to three matches and returns the first that has both coordinates. On API 33
         * and later the listener resumes the coroutine; older versions block the calling thread.
         */
        suspend fun getLocationFromAddress(context: Context, address: String): Location? =
            suspendCoroutine { continuation ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Geocoder(context).getFromLocationName(
                        address,
                        3,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(results: MutableList<Address>) {
                                continuation.resume(results.firstOrNull {
                                    it.hasLatitude() && it.hasLongitude()
                                }.toLocation())
                            }

                            // Resuming with null keeps the caller from hanging when geocoding
                            // fails.
                            override fun onError(errorMessage: String?) {
                                continuation.resume(null)
                            }
                        })
                } else {
                    val result = Geocoder(context).getFromLocationName(address, 3)
                    val location = result?.firstOrNull { it.hasLatitude() && it.hasLongitude() }
                    continuation.resume(location.toLocation())
                }
            }

        /**
         * Prefers the car navigation intent, then a generic view intent; if neither resolves,
         * nothing is launched.
         */
        fun navigateToLocation(context: Context, location: Location, title: String) {
            // For example, latitude 52.5 and longitude 13.4 give "geo:52.5,13.4".
            val query = "geo:${location.latitude},${location.longitude}"
            val uri = Uri.parse(query)
            val navigateIntent = Intent(CarContext.ACTION_NAVIGATE, uri)
            val mapsFallbackIntent = Intent(Intent.ACTION_VIEW, uri)
            // Checking resolution first avoids ActivityNotFoundException from startActivity.
            if (navigateIntent.resolveActivity(context.packageManager) != null) {
                // Launch the activity only if the intent is resolved
                context.startActivity(navigateIntent)
            } else if (mapsFallbackIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapsFallbackIntent)
            }
        }
    }
}
