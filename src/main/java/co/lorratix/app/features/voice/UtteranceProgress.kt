/*
 * Stages of speaking one utterance, each keyed by its id: start also carries the text, error an
 * integer code, and stop and done carry nothing else.
 */
package co.lorratix.app.features.voice

sealed class UtteranceProgress {

    data class Start(
        val utteranceId: String,
        val text: String,
    ): UtteranceProgress()

    data class Stop(
        val utteranceId: String,
    ): UtteranceProgress()

    data class Done(
        val utteranceId: String,
    ): UtteranceProgress()

    data class Error(
        val utteranceId: String,
        val error: Int,
    ): UtteranceProgress()
}
