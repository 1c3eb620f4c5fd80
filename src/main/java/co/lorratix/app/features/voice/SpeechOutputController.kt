package co.lorratix.app.features.voice

import java.util.Locale

/**
 * speak returns its Locale directly while languageDetector answers through callbacks, so an
 * implementation has to settle the locale before speak returns.
 */
interface SpeechOutputController {
    var latestOutput: String?
    var languageDetector: LanguageDetector

    /**
     * Speaks the specified [output].
     * Detects the current language by using [languageDetector].
     *
     * @param output The text that needs to be spoken.
     *
     * @return Text-to-speech prefered locale in which the [output] was spoken.
     */
    fun speak(
        output: String,
        queueMode: Int,
        utteranceId: String = "",
        onProgress: ((UtteranceProgress) -> Unit)? = null
    ): Locale

    /**
     * Stop current utterance (or entire queue) immediately.
     */
    fun stop()

    fun trackProgress(onProgress: (UtteranceProgress) -> Unit)
}
