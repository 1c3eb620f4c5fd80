/*
 * Guesses whether the app runs on an emulator from the Build fingerprint, model, manufacturer,
 * brand, device and product strings. It logs those values first so that an unrecognised emulator
 * can be added.
 */
package co.lorratix.app.core.util

import android.os.Build
import android.util.Log

fun isRunningInEmulator(): Boolean {
    Log.d("CheckRunningInEmulator", """
        Checking if running in emulator...
        Build information:
        Build.FINGERPRINT: ${Build.FINGERPRINT}
        Build.MODEL: ${Build.MODEL}
        Build.MANUFACTURER: ${Build.MANUFACTURER}
        Build.BRAND: ${Build.BRAND}
        Build.DEVICE: ${Build.DEVICE}
        Build.PRODUCT: ${Build.PRODUCT}
        
        Please add additional checks if the current emulator is not detected.
    """.trimIndent())

    // Any single match returns true. The brand and device test needs both to start with generic,
    // because && binds tighter than ||.
    return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
            || "google_sdk" == Build.PRODUCT
}
