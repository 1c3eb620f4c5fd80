/*
 * Builds a readable device name from the build's manufacturer and model.
 */
package co.lorratix.app.features.synchronization.pairing

import android.os.Build

import java.util.Locale

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    // Compared case-insensitively: model "google pixel" with manufacturer "Google" gives "Google
    // pixel", while model "Pixel 7" gives "Google Pixel 7".
    return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
        capitalizeFirstChar(model, Locale.getDefault())
    } else {
        "${capitalizeFirstChar(manufacturer, Locale.getDefault())} $model"
    }
}

private fun capitalizeFirstChar(text: String, locale: Locale): String {
    return text.replaceFirstChar {
        // Only a lowercase first character is titlecased; digits stay unchanged.
        if (it.isLowerCase()) {
            it.titlecase(locale)
        } else it.toString()
    }
}
