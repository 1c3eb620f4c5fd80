/*
 * Sends a notification-collection failure to Sentry, then logs it to Logcat with its stack trace.
 */
package co.lorratix.app.shared.receiver

import android.util.Log
import io.sentry.Sentry

internal fun logCollectionError(throwable: Throwable) {
    Sentry.captureException(throwable)
    Log.e("NotificationPublisher", "Error while collecting new notifications", throwable)
}
