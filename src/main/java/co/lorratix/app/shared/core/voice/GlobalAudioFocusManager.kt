package co.lorratix.app.shared.core.voice

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * One process-wide holder of the app's audio focus requests, keyed by tag ("voice_input",
 * "voice_output"), so speech input and output can take and give back focus independently.
 */
class GlobalAudioFocusManager private constructor() {
    private val requests = mutableMapOf<String, AudioFocusRequest>()

    /**
     * Asks for transient focus that lets other audio duck; a tag that already holds a request
     * reuses it. Returns whether focus was granted.
     */
    fun requestAudioFocus(context: Context, tag: String): Boolean {
        val request = synchronized(requests) {
            requests.getOrPut(tag) {
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANT)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
                    )
                    .build()
            }
        }
        return audioManager(context).requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Gives back the focus held under tag; nothing happens when the tag holds none.
     */
    fun relinquishAudioFocus(context: Context, tag: String) {
        val request = synchronized(requests) { requests.remove(tag) } ?: return
        audioManager(context).abandonAudioFocusRequest(request)
    }

    fun relinquishAllAudioFocusRequests(context: Context) {
        synchronized(requests) { requests.keys.toList() }.forEach { relinquishAudioFocus(context, it) }
    }

    private fun audioManager(context: Context) =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    companion object {
        private val instance = GlobalAudioFocusManager()

        fun getInstance(): GlobalAudioFocusManager = instance
    }
}
