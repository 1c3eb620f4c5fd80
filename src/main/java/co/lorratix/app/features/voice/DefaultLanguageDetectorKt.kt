/*
 * Wraps the callback-based detector methods as suspending functions, resuming the coroutine with
 * whatever value the callback delivers.
 */
@file:JvmName("DefaultLanguageDetectorKt")

package co.lorratix.app.features.voice

import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun LanguageDetector.isLocaleMatchingIdentifiedLanguageAsync(locale: Locale, text: String): Boolean {
    // If the callback never fires, the caller stays suspended; firing twice throws.
    return suspendCoroutine { continuation ->
        isLocaleMatchingIdentifiedLanguage(locale, text) {
            continuation.resume(it)
        }
    }
}

suspend fun LanguageDetector.identifyLanguageAsync(text: String): Locale {
    return suspendCoroutine {
        identifyLanguage(text) { locale ->
            it.resume(locale)
        }
    }
}
