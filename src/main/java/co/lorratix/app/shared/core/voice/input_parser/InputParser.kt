/*
 * Contract for turning one spoken input string into a command, or null.
 */
package co.lorratix.app.shared.core.voice.input_parser

import android.content.Context

import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand

interface InputParser {
    fun matchCommand(input: String, context: Context): MatchedCommand?
}
