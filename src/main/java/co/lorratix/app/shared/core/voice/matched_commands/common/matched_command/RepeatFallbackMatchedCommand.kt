/*
 * Wraps another matched command so that an unmatched input repeats it. Side effects and UI events
 * are borrowed from the wrapped command, while the spoken script becomes two lines: one naming the
 * repeated input, then the fallback string.
 */
package co.lorratix.app.shared.core.voice.matched_commands.common.matched_command

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

/**
 * Repeat last command matched command. In the case of an input not matching any other command,
 * this matched command essentially repeats the last command. This is true whether or not
 * the input was valid in some way
 */
class RepeatFallbackMatchedCommand(
    input: String,
    context: Context,
    val fallbackToMatchedCommand: MatchedCommand,
    val fallbackStringResId: Int,
    val inputParser: InputParser
): MatchedCommand(input, context) {
    override val regexMatcher = AnyInputRegexMatcher(context)
    override val matcher = regexMatcher.all
    /**
     * This and the next line are read once at construction, so they hold the wrapped command's
     * values as they were then.
     */
    override val sideEffectFunc = fallbackToMatchedCommand.sideEffectFunc
    override val uiEvents = fallbackToMatchedCommand.uiEvents
    
    class RepeatLastCommandScriptBuilder(
        private val fallbackToMatchedCommand: MatchedCommand,
        private val fallbackStringResId: Int,
        context: Context,
        val inputParser: InputParser
    ): ScriptBuilder(context) {
        override fun build(): Script {
            // Takes the text after the last '$' of the class string, e.g. a nested Outer$Inner
            // yields Inner, while a top-level class yields the whole string.
            val currClz = fallbackToMatchedCommand::class.toString().split("$").last()
            return Script("RepeatLastCommandScriptBuilder$currClz").apply {
                // lines is nullable, and if it is null neither line is added. This first line
                // fills its 'input' argument with the wrapped command's input.
                lines?.add(ScriptLine(
                    R.string.script_repeat_last_command,
                    bundleOf("input" to fallbackToMatchedCommand.input)
                ))
                lines?.add(ScriptLine(
                    fallbackStringResId,
                    bundleOf(),
                    inputParser
                ))
            }
        }
    }
    
    /**
     * A new builder is created on each read.
     */
    override val scriptBuilder: ScriptBuilder
        get() = RepeatLastCommandScriptBuilder(fallbackToMatchedCommand, fallbackStringResId, context, inputParser)
}
