/*
 * Opens system settings screens for this app's package, while implementers supply the context and
 * the permission checks. Most openers build an intent, add the package name as data or as an
 * extra, apply the shared flags and start it from context. The Activity overload starts from the
 * given activity without those flags.
 */
package co.lorratix.app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * HandsetPermissionManager
 *
 * Internal interface for the impl class to use.
 * */
interface HandsetPermissionManager {
  /**
   * The openers that use this context add FLAG_ACTIVITY_NEW_TASK, which Android requires when
   * starting an activity from a context that is not an Activity.
   */
  val context: Context

  fun openApplicationInfo() {
    val myIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri: Uri = Uri.fromParts("package", context.packageName, null)
    myIntent.data = uri

    myIntent.applyBackFlags()
    context.startActivity(myIntent)
  }

  fun openApplicationInfo(activity: Activity) {
    val myIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri: Uri = Uri.fromParts("package", activity.packageName, null)
    myIntent.data = uri

    activity.startActivity(myIntent)
  }

  fun openNotificationPostSettings() {
    val myIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    myIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

    myIntent.applyBackFlags()
    context.startActivity(myIntent)
  }

  fun openNotificationListenerSettings() {
    val myIntent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
    myIntent.applyBackFlags()
    context.startActivity(myIntent)
  }

  fun openPowerManagementSettings() {
    val myIntent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
    val uri: Uri = Uri.fromParts("package", context.packageName, null)
    myIntent.data = uri

    myIntent.applyBackFlags()
    context.startActivity(myIntent)
  }

  fun isSubjectToBatteryOptimization(): Boolean

  fun hasNotificationAccessPermission(): Boolean
  fun hasContactsReadPermission(): Boolean
  fun hasLocationPermission(): Boolean
  fun hasNotificationPostPermission(): Boolean

  private fun Intent.applyBackFlags() {
    // NEW_TASK with CLEAR_TASK starts settings in a fresh task, and NO_HISTORY with
    // EXCLUDE_FROM_RECENTS keeps it out of the back stack and recents once the user leaves it.
    flags =
        Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
  }
}
