/*
 * Contract for voice capture with a language locale and a multilingual switch. A caller starts one
 * capture through listenForInput, passing an optional prompt, and hears back through five
 * callbacks: ready, started, finished, the result strings as a list, or an integer error code.
 * cancelListeningForInput ends a capture, and canceledByUser is a flag that the caller can read
 * and set.
 */
package co.lorratix.app.features.voice

import android.content.Context
import java.util.Locale

/**
 * VoiceController is the top interface for a class that handles voice capture
 */
interface VoiceControllerInterface {

    var isMultiLingual: Boolean

    var languageLocale: Locale

    val context: Context

    var canceledByUser: Boolean

    class SpeechRecognizerUnavailableException(override val message: String = "Speech recognizer is not available on this device") : Exception()

    fun listenForInput(
        onCaptureReady: () -> Unit,
        onCaptureStarted: () -> Unit,
        onCaptureFinished: () -> Unit,
        onResult: (List<String>) -> Unit,
        onCaptureError: (Int) -> Unit,
        prompt: String? = null,
    )

    fun cancelListeningForInput()

}
