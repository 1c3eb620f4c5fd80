package co.lorratix.app

import android.app.Application
import android.os.Process
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import dagger.hilt.android.HiltAndroidApp

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid

@HiltAndroidApp
class LorratixFeedApplication : Hilt_LorratixFeedApplication() {
  override fun onCreate() {
    super.onCreate()
    // Dark mode is forced for every activity, set before any activity is created.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

    // Crash reports go to the DSN given as lorratix.sentryDsn; without one Sentry stays off.
    SentryAndroid.init(this) { it.dsn = System.getProperty("lorratix.sentryDsn", "") }

    // Uncaught exceptions are logged and sent to Sentry. The previously installed handler is then
    // called, or the process is ended when there is none.
    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
      Log.e("Thread\$UncaughtExceptionHandler", "$throwable")
      throwable.printStackTrace()
      Sentry.captureException(throwable)
      if (previousHandler != null) {
        previousHandler.uncaughtException(thread, throwable)
      } else {
        Process.killProcess(Process.myPid())
        System.exit(10)
      }
    }
  }
}
