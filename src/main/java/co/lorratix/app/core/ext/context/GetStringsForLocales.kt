/*
 * Looks up one string resource in each given locale. An empty locale list yields an empty list.
 */
package co.lorratix.app.core.ext.context

import android.content.Context

import androidx.annotation.StringRes

import java.util.Locale

fun Context.getStringsForLocales(@StringRes id: Int, locales: List<Locale>): List<String> {
    return locales.map { forLocale(it).resources.getString(id) }
}
