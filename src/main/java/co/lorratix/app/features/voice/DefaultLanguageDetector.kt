package co.lorratix.app.features.voice

import com.google.mlkit.nl.languageid.LanguageIdentification
import java.util.Locale

/**
 * The default language detection class. This class uses ML Kit for its
 * language detection.
 */
class DefaultLanguageDetector : LanguageDetector {

    /**
     * Only German is told apart. Any other code and any failed identification become English.
     */
    override fun identifyLanguage(text: String, result: (Locale) -> Unit) {
        LanguageIdentification.getClient().identifyLanguage(text.trim())
            .addOnCompleteListener {
                val languageCode = if (it.isSuccessful) it.result.lowercase() else null
                val locale = if (!it.isSuccessful) {
                    Locale.ENGLISH
                } else {
                    // ML Kit reports "und" when it cannot decide, which also falls to English.
                    if (languageCode == "de") {
                        Locale.GERMAN
                    } else {
                        Locale.ENGLISH
                    }
                }

                result.invoke(locale)
            }
    }

    override fun isLocaleMatchingIdentifiedLanguage(locale: Locale, text: String, result: (Boolean) -> Unit) {
        // some speak recognized text is inbetween two very similar languages.
        // so we introduce some fuzzyness by directly accepting very short texts
        if (text.length <= 10f) {
            result.invoke(true)
            return
        }

        // Candidates other than German and English are dropped before their confidences are
        // summed.
        val allPossibleLanguages = listOf(Locale.GERMAN.language, Locale.ENGLISH.language)

        LanguageIdentification.getClient().identifyPossibleLanguages(text.trim())
            .addOnCompleteListener {
                // A failed identification counts as no candidate.
                val languageCodesWithConfidence = (if (it.isSuccessful) it.result else emptyList()).filter { lang -> allPossibleLanguages.any { lang.languageTag == it } }

                if (languageCodesWithConfidence.isEmpty()) {
                    // When neither language is a candidate, only English counts as a match.
                    result.invoke(locale == Locale.ENGLISH)
                } else {
                    // when only a certain percentage locale is usually enough to match various languages
                    // we calculate the total confidence and find the corresponding locale to determine the matching percentage
                    val totalConfidence = languageCodesWithConfidence.map { it.confidence }
                        .reduce { acc, fl -> acc + fl }

                    // Confidences are renormalised over German and English alone. For example, de
                    // 0.6 and en 0.2 give a total of 0.8, so de is 75% and en is 25%, and only
                    // German passes the over-30% test.
                    val localeFilteredWithConfidenceGreater30Percent = languageCodesWithConfidence
                        .filter { identifiedLanguageLocale ->
                            val specificConfidence = identifiedLanguageLocale.confidence

                            val percentage = specificConfidence / totalConfidence * 100

                            percentage > 30f
                        }

                    // The tag is compared with locale.language, so the region is ignored and a
                    // German locale with a country still matches "de".
                    result.invoke(localeFilteredWithConfidenceGreater30Percent.firstOrNull { it.languageTag == locale.language } != null)
                }
            }
    }
}
