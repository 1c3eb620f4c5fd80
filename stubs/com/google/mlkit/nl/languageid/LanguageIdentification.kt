// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid: LanguageIdentification,
// LanguageIdentifier, IdentifiedLanguage), whose model is native code only. This one scores the text's
// words against short lists of common words per language; "und" means undetermined, as in ML Kit.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class IdentifiedLanguage(val languageTag: String, val confidence: Float)

object LanguageIdentification {
    @JvmStatic
    fun getClient() = LanguageIdentifier()
}

class LanguageIdentifier internal constructor() {
    fun identifyLanguage(text: String): Task<String> =
        Tasks.forResult(scores(text).firstOrNull { it.confidence >= 0.5f }?.languageTag ?: UNDETERMINED)

    fun identifyPossibleLanguages(text: String): Task<List<IdentifiedLanguage>> =
        Tasks.forResult(scores(text).filter { it.confidence >= 0.01f }
            .ifEmpty { listOf(IdentifiedLanguage(UNDETERMINED, 1f)) })

    /** Share of the text's known words per language, highest first. */
    private fun scores(text: String): List<IdentifiedLanguage> {
        val words = text.lowercase().split(Regex("[^\\p{L}']+")).filter { it.isNotEmpty() }
        val hits = COMMON_WORDS.mapValues { (_, common) -> words.count { it in common } }
        val total = hits.values.sum().takeIf { it > 0 } ?: return emptyList()
        return hits.map { (tag, count) -> IdentifiedLanguage(tag, count.toFloat() / total) }
            .sortedByDescending { it.confidence }
    }

    private companion object {
        const val UNDETERMINED = "und"
        val COMMON_WORDS = mapOf(
            "en" to "the and is are was to of in it you that this what for with on not have be my me do at".split(" ").toSet(),
            "de" to "der die das und ist sind war zu von in es du ich nicht mit auf was ein eine mir mich bitte habe".split(" ").toSet(),
            "fr" to "le la les et est sont de du un une je tu il pas que qui pour avec dans".split(" ").toSet(),
            "es" to "el la los las y es son de del un una yo tu que no por con para en".split(" ").toSet(),
            "it" to "il lo la gli le e è sono di un una io tu che non per con".split(" ").toSet(),
            "nl" to "de het een en is zijn van ik je niet met op wat dat voor".split(" ").toSet(),
        )
    }
}
