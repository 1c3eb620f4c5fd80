/*
 * Runs one speech capture per listenForInput call and hands the caller the top recognition result.
 * The call checks that recognition is available, clears the cancel flag, stores the prompt, builds
 * the intent from the locale and prompt, installs a fresh listener and starts listening. Audio
 * focus under the "voice_input" key is requested when the recognizer is ready and given up on end
 * of speech, on error and on cancel. canceledByUser is shared by cancelListeningForInput and
 * onError, so that an error following a cancel is not reported.
 */
package co.lorratix.app.shared.core.voice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import co.lorratix.app.features.voice.VoiceControllerInterface
import java.util.Locale

/**
 * Captures speech with the framework [SpeechRecognizer] and reports the top recognition result.
 *
 * Audio focus is held from the moment the recognizer is ready until speech ends or an error occurs.
 */
open class VoiceController(final override val context: Context, override var languageLocale: Locale = Locale.US, override var isMultiLingual: Boolean = false) :
    VoiceControllerInterface {
    /**
     * Set on each listenForInput call and read by getSpeechRecognizerIntent.
     */
    private var _prompt: String? = null
    /**
     * Made once per controller and reused, so each listenForInput call replaces the previous
     * listener on it.
     */
    private val speechRecognizer: SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

    /**
     * Set by cancelListeningForInput, cleared when a new capture starts and when onError swallows
     * an error.
     */
    override var canceledByUser: Boolean = false

    override fun listenForInput(
        onCaptureReady: () -> Unit,
        onCaptureStarted: () -> Unit,
        onCaptureFinished: () -> Unit,
        onResult: (resultsList: List<String>) -> Unit,
        onCaptureError: (Int) -> Unit,
        prompt: String?
    ) {
        // Throws before any state changes, so the flag and prompt stay untouched when recognition
        // is unavailable.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) throw VoiceControllerInterface.SpeechRecognizerUnavailableException()
        canceledByUser = false
        // This must come before the intent is built, because the intent reads _prompt; a null
        // prompt adds no EXTRA_PROMPT.
        _prompt = prompt

        val speechRecognizerIntent = getSpeechRecognizerIntent()

        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                GlobalAudioFocusManager.getInstance().requestAudioFocus(
                        context,
                        "voice_input"
                )
                onCaptureReady.invoke()
            }

            override fun onBeginningOfSpeech() {
                onCaptureStarted.invoke()
            }

            override fun onRmsChanged(rmsdB: Float) {
                Log.d("VoiceController.RecognitionListener.onRmsChanged", rmsdB.toString())
            }

            override fun onBufferReceived(buffer: ByteArray?) {
                Log.d("VoiceController.RecognitionListener.onBufferReceived", buffer.toString())
            }

            override fun onEndOfSpeech() {
                GlobalAudioFocusManager.getInstance().relinquishAudioFocus(
                        context,
                        "voice_input"
                )
                onCaptureFinished.invoke()
            }

            override fun onError(error: Int) {
                GlobalAudioFocusManager.getInstance().relinquishAudioFocus(context, "voice_input")
                // An error caused by a user cancellation is swallowed once and the flag reset.
                if (!canceledByUser) onCaptureError(error)
                else canceledByUser = false
            }

            override fun onResults(results: Bundle?) {
                val resultsArray: ArrayList<String>? =
                    results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Passes only the first hypothesis, as a one-element list; a null bundle or list
                // means onResult is not called.
                resultsArray?.let { onResult.invoke(listOf(it[0])) }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                Log.d("VoiceController.RecognitionListener.onPartialResults", partialResults.toString())
            }

            override fun onEvent(eventType: Int, params: Bundle?) {
                Log.d("VoiceController.RecognitionListener.onEvent", params.toString())
            }
        })
        speechRecognizer.startListening(speechRecognizerIntent)
    }
    /**
     * Open so subclasses can change the request; with Locale.US the language extra is "en-US".
     */
    open fun getSpeechRecognizerIntent() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageLocale.toLanguageTag())
        _prompt?.let { putExtra(RecognizerIntent.EXTRA_PROMPT, it) }
    }

    override fun cancelListeningForInput() {
        // Set before cancel() so that an onError raised by the cancel goes to the swallow branch,
        // not to onCaptureError.
        canceledByUser = true
        speechRecognizer.cancel()
        GlobalAudioFocusManager.getInstance().relinquishAudioFocus(context, "voice_input")
    }
}
