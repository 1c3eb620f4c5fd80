/*
 * Holds one reply in two forms: a spoken string and a display string.
 */
package co.lorratix.app.shared.features.voice_control.google_assistant

data class TTS(
    var speech: String,
    var text: String
)
