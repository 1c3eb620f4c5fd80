/*
 * Reads each permission state fresh from the system on every call; nothing is cached, so a grant
 * made in settings shows up on the next query.
 */
package co.lorratix.app.shared.core

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import co.lorratix.app.core.HandsetPermissionManager

/**
 * Answers the permission questions of [HandsetPermissionManager] from the handset's own state.
 */
class HandsetPermissionManagerImpl(app: Application) : HandsetPermissionManager {
  override val context: Context = app.applicationContext

  override fun isSubjectToBatteryOptimization(): Boolean {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    // True when the app is not on the battery optimization exemption list.
    return !powerManager.isIgnoringBatteryOptimizations(context.packageName)
  }

  /**
   * Checks the enabled notification listener packages, which the user sets in system settings.
   */
  override fun hasNotificationAccessPermission(): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

  override fun hasContactsReadPermission(): Boolean = isGranted(Manifest.permission.READ_CONTACTS)

  /**
   * Either fine or coarse location is enough.
   */
  override fun hasLocationPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

  /**
   * Before Android 13 posting notifications needs no runtime grant, so the check passes.
   */
  override fun hasNotificationPostPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

  private fun isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
