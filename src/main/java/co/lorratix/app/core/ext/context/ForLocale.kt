/*
 * Builds a context whose resources resolve in the given locale, leaving the receiver's own
 * configuration unchanged.
 */
package co.lorratix.app.core.ext.context

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

fun Context.forLocale(locale: Locale): Context {
    val config = Configuration(resources.configuration).apply { setLocale(locale) }
    return createConfigurationContext(config)
}
