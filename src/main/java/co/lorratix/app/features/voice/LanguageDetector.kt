/*
 * Callback-based contract for identifying a text's locale or checking a locale against text.
 */
package co.lorratix.app.features.voice

import java.util.Locale

interface LanguageDetector {
    fun identifyLanguage(text: String, result: (Locale) -> Unit)
    fun isLocaleMatchingIdentifiedLanguage(locale: Locale, text: String, result: (Boolean) -> Unit)
}
