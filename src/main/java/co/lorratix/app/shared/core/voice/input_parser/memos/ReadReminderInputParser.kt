/*
 * Matches spoken input while reminders are listed, delegating to a MoreRemindersMatchedCommands
 * built anew on each call and returning its matching command, or null.
 */
package co.lorratix.app.shared.core.voice.input_parser.memos

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.memos.MoreRemindersMatchedCommands
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

class ReadReminderInputParser(
    val offset: Int,
    val reminders: List<ReminderItem>
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // Here reminders come before offset, the reverse of this parser's constructor order.
        return MoreRemindersMatchedCommands(input, context, reminders, offset).getMatchingCommand()
    }
}
