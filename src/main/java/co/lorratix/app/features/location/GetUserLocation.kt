package co.lorratix.app.features.location

import android.Manifest
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit

const val LOCATION_TAG = "GetUserLocation"

@OptIn(ExperimentalPermissionsApi::class)
/**
 * Fetches user's location
 * @property context we need it for permission and to initialize [FusedLocationProviderClient]
 * @property updateInterval how often you want the location to be updated in seconds
 * @property minUpdateInterval fastest time required for the user location to be updated in seconds
 * @property maxUpdateInterval longest time allowed before you get a location update (in seconds)
 * @property useHistoricalData whether you want to use historical data. (cached)
 */
@Composable
fun getUserLocation(
    context: Context = LocalContext.current,
    updateInterval: Long = 5,
    minUpdateInterval: Long = 1,
    maxUpdateInterval: Long = 10,
    useHistoricalData: Boolean = false
): LatLng? {
    val locationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION
    )
    val backgroundLocationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
    LaunchedEffect(key1 = locationPermissionState) {
        if (locationPermissionState.status.isGranted.not()) {
            locationPermissionState.launchPermissionRequest()
        }
    }

    // Remembered so recompositions reuse one client.
    val client = remember {
        LocationServices.getFusedLocationProviderClient(context)
    }

    var currentUserLocation by remember {
        mutableStateOf<LatLng?>(null)
    }

    // Keyed on the grant status so that granting permission reruns the effect: the old callback is
    // removed in onDispose and updates then start; without this key, updates would never begin
    // once the first check found no permission.
    DisposableEffect(
        key1 = context,
        key2 = locationPermissionState.status.isGranted
    ) {
        // 1. If you want to use historical data (last recorded data) then the [locationCallback] is callback that receives updates from the location servies
        // 2. If not then you need the client variable declared above

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Each location in the batch overwrites the state, so the last one in the list is
                // kept.
                if (useHistoricalData) {
                    for (location in result.locations) {
                        currentUserLocation = LatLng(location.latitude, location.longitude)
                    }
                } else {
                    // On this path each update only triggers a lastLocation query; a null result
                    // is skipped and the previous value stays.
                    val location = client.lastLocation
                    location
                        .addOnSuccessListener {
                            if (it != null) {
                                currentUserLocation = LatLng(it.latitude, it.longitude)
                                Log.d(LOCATION_TAG,"${it.latitude},${it.longitude}")
                            }
                        }.addOnFailureListener {
                            Log.e("Location_error",it.message.toString())
                        }
                }
            }
        }
        if (locationPermissionState.status.isGranted) {
            backgroundLocationPermissionState.launchPermissionRequest()

            // we request the user's location every [updateInterval] seconds.

            val request = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(
                    updateInterval
                )
            ).run {
                setMinUpdateIntervalMillis(
                    TimeUnit.SECONDS.toMillis(
                        minUpdateInterval
                    )
                )
                // With a max delay above the interval, the provider may batch fixes, so one result
                // can carry several locations.
                setMaxUpdateDelayMillis(TimeUnit.SECONDS.toMillis(maxUpdateInterval))
                build()
            }

            // The main looper keeps the callback's state writes on the main thread.
            client.requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )
        } else {
            locationPermissionState.launchPermissionRequest()
        }

        // stop location updates when the effect leaves the composition or its keys change

        onDispose {
            // A SecurityException during removal is logged instead of escaping dispose.
            try {
                val removeTask = client.removeLocationUpdates(locationCallback)
                removeTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d(LOCATION_TAG, "Location Callback removed.")
                    } else {
                        Log.d(LOCATION_TAG, "Failed to remove Location Callback.")
                    }
                }
            } catch (se: SecurityException) {
                Log.e(LOCATION_TAG, "Failed to remove Location Callback.. $se")
            }
        }
    }
    // Null until the first fix arrives, and stays null if permission is never granted.
    return currentUserLocation
}
