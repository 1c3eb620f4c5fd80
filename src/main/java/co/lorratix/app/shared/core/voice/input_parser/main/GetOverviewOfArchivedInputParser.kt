/*
 * Matches spoken input for the archived-messages overview. Each call wraps the input, context,
 * offset and messageItems in a new GetOverviewOfArchivedMatchedCommands, logs it at debug level
 * and returns its matching command, or null.
 */
package co.lorratix.app.shared.core.voice.input_parser.main

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.main.GetOverviewOfArchivedMatchedCommands
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

class GetOverviewOfArchivedInputParser(
    val offset: Int,
    val messageItems: List<MessageItem>
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val matchedCommands =
            GetOverviewOfArchivedMatchedCommands(input, context, offset, messageItems)
        // Logs the matcher's toString before matching, tagged with this class's simple name.
        Log.d(this::class.simpleName, matchedCommands.toString())
        return matchedCommands.getMatchingCommand()
    }
}
