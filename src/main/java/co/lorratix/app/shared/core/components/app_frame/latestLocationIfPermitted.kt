/*
 * Forwards the application context to LocationProvider's suspending latest-location lookup and
 * returns its result unchanged.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.app.Application
import co.lorratix.app.features.location.LocationProvider

private suspend fun latestLocationIfPermitted(context : Application)
    = LocationProvider.getLatestLocationIfPermission(context)
