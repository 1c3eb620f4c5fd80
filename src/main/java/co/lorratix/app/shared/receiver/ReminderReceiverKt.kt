package co.lorratix.app.shared.receiver

import android.app.AlarmManager
import android.os.Build

/**
 * Compatibility function to check if the app can schedule exact alarms.
 *
 * @return True if the app can schedule exact alarms, false otherwise.
 */
fun AlarmManager.canScheduleExactAlarmsCompatibility(): Boolean {
    // The exact-alarm permission check exists only from Android 12 (S); earlier versions always
    // allow it.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        canScheduleExactAlarms()
    } else {
        true
    }
}
