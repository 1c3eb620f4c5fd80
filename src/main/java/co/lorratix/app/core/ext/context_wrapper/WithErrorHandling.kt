package co.lorratix.app.core.ext.context_wrapper

import android.content.ContextWrapper
import android.widget.Toast

import co.lorratix.app.assets.R

import io.sentry.Sentry

/**
 * Executes a [callable]; on failure reports the error to Sentry, shows a toast and returns null
 */
fun <T> ContextWrapper.withErrorHandling(callable: () -> T): T? = try {
    callable()
} catch (e: Throwable) {
    Sentry.captureException(e)
    Toast.makeText(this, getString(R.string.gui_error_reported), Toast.LENGTH_SHORT).show()

    null
}
