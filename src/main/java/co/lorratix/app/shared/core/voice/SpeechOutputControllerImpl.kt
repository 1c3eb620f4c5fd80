/*
 * Wraps one TextToSpeech engine whose init callback sets isReady and flushes the pending queue.
 * Until then, speak queues its utterance; after that, it runs it at once. Engine progress events
 * go to whichever listener speak or trackProgress set last.
 */
package co.lorratix.app.shared.core.voice

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import co.lorratix.app.features.voice.LanguageDetector
import co.lorratix.app.features.voice.SpeechOutputController
import co.lorratix.app.features.voice.UtteranceProgress
import java.util.Locale

/**
 * Speaks through Android's TextToSpeech, taking the "voice_output" audio focus for each
 * utterance. Utterances asked for before the engine has started are spoken once it is ready.
 */
class SpeechOutputControllerImpl(
    private val context: Context,
    override var languageDetector: LanguageDetector,
) : SpeechOutputController {
    override var latestOutput: String? = null

    private var onProgress: ((UtteranceProgress) -> Unit)? = null
    private var isReady = false
    /**
     * Guarded by its own lock, which also covers every read and write of isReady.
     */
    private val pending = mutableListOf<() -> Unit>()

    private val textToSpeech: TextToSpeech = TextToSpeech(context) { status ->
        if (status == TextToSpeech.SUCCESS) {
            // Setting the flag and draining the queue happen under one lock, so speak cannot queue
            // an utterance after the drain and leave it unplayed.
            val queued = synchronized(pending) {
                isReady = true
                pending.toList().also { pending.clear() }
            }
            // Queued utterances run outside the lock, in the order speak added them.
            queued.forEach { it() }
        }
    }.apply {
        setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                // Start reports latestOutput, the text of the most recent speak call. A null id
                // becomes an empty string.
                onProgress?.invoke(UtteranceProgress.Start(utteranceId ?: "", latestOutput ?: ""))
            }

            override fun onDone(utteranceId: String?) {
                onProgress?.invoke(UtteranceProgress.Done(utteranceId ?: ""))
            }

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                onProgress?.invoke(UtteranceProgress.Stop(utteranceId ?: ""))
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                onProgress?.invoke(UtteranceProgress.Error(utteranceId ?: "", TextToSpeech.ERROR))
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                onProgress?.invoke(UtteranceProgress.Error(utteranceId ?: "", errorCode))
            }
        })
    }

    /**
     * The language detector answers before this returns, and its locale is returned. The engine
     * speaks in that locale when it has it, otherwise in its current voice's locale.
     */
    override fun speak(
        output: String,
        queueMode: Int,
        utteranceId: String,
        onProgress: ((UtteranceProgress) -> Unit)?
    ): Locale {
        latestOutput = output
        // A null listener keeps the one already set.
        onProgress?.let { this.onProgress = it }

        // Stays the default locale if the detector never calls back.
        var locale: Locale = Locale.getDefault()
        languageDetector.identifyLanguage(output) { locale = it }

        // If the engine lacks the detected locale, it falls back to the current voice's locale, or
        // to the detected one when there is no voice. Audio focus is requested before each
        // utterance.
        val utterance = {
            val spokenLocale =
                if (textToSpeech.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE) locale
                else textToSpeech.voice?.locale ?: locale
            textToSpeech.language = spokenLocale
            GlobalAudioFocusManager.getInstance().requestAudioFocus(context, "voice_output")
            textToSpeech.speak(output, queueMode, null, utteranceId)
            Unit
        }
        // Checking isReady and queueing in one step pairs with the drain in the init callback.
        val runNow = synchronized(pending) {
            if (!isReady) pending.add(utterance)
            isReady
        }
        if (runNow) utterance()
        return locale
    }

    override fun stop() {
        // Dropping queued utterances first keeps them from playing once the engine becomes ready.
        synchronized(pending) { pending.clear() }
        textToSpeech.stop()
    }

    override fun trackProgress(onProgress: (UtteranceProgress) -> Unit) {
        this.onProgress = onProgress
    }
}
