/*
 * Matches spoken input against top-level commands, given the current message list and a timeframe.
 */
package co.lorratix.app.shared.core.voice.input_parser

import android.content.Context

import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * With the defaults, the parser can be built with no messages and an unbounded timeframe.
 */
class MainInputParser( val messageItemList: List<MessageItem> = emptyList(), val timeframe: Long = Long.MAX_VALUE): InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // A new matcher is built for every input, so no matching state carries over between calls.
        return MainMatchedCommands(input, context, messageItemList, timeframe).getMatchingCommand()
    }
}

const val VERBOSE_LOGGING = false
