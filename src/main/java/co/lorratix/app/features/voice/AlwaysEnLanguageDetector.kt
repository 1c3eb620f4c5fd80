/*
 * Implements the detector contract with fixed answers, invoking each callback synchronously before
 * returning.
 */
package co.lorratix.app.features.voice

import java.util.Locale

/**
 * A language detector that always responds back [Locale.ENGLISH].
 */
class AlwaysEnLanguageDetector : LanguageDetector {
    override fun identifyLanguage(text: String, result: (Locale) -> Unit) {
        result.invoke(Locale.ENGLISH)
    }

    /**
     * Ignores both arguments, so any locale matches any text.
     */
    override fun isLocaleMatchingIdentifiedLanguage(locale: Locale, text: String, result: (Boolean) -> Unit) {
        result.invoke(true)
    }
}
