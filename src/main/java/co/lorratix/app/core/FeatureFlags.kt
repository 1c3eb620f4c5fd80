package co.lorratix.app.core

/**
 * Const flags are fixed in code. The others come from BuildConfig and are set per build.
 */
object FeatureFlags {
  const val EMAIL_ENABLED = false

  const val SMS_ENABLED = true

  // The following settings gate access to entry types in the user feed.
  val NOTES_ENABLED = BuildConfig.NOTES_ENABLED
  val REMINDER_ENABLED = BuildConfig.REMINDER_ENABLED

  val STATUS_ENABLED = BuildConfig.STATUS_ENABLED

  val LOCATION_ENABLED = BuildConfig.LOCATION_ENABLED
  val ETA_ENABLED = BuildConfig.ETA_ENABLED

  val MIA_ENABLED = BuildConfig.MIA_ENABLED

  // force the app to use the light theme
  const val FORCE_LIGHT_THEME = false
}
