/*
 * Matches digest input against a message list that is paged by offset and limit and bounded by a
 * timeframe, logging each fresh matcher.
 */
package co.lorratix.app.shared.core.voice.input_parser.digest

import android.content.Context
import android.util.Log

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.digest.GetDigestMatchedCommands
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

class GetDigestInputParser(val offset: Int, val messageItems: List<MessageItem>, val limit: Int, val timeframe: Long) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // The matcher takes limit and timeframe before the message list, which is a different
        // order from this constructor, so keep the positions aligned when editing.
        val parser = GetDigestMatchedCommands(input, context, offset, limit, timeframe, messageItems)
        Log.d(javaClass.kotlin.simpleName, parser.toString())
        return parser.getMatchingCommand()
    }
}
