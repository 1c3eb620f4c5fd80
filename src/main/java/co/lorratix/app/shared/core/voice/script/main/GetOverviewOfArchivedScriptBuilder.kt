package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.main.GetOverviewOfArchivedInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.main.GetOverviewOfArchivedMatchedCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithMessageItemsBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Reads the archived (parked) messages, at most limit of them from offset on, and asks whether to
 * read on when more are left. The ordinals continue across pages.
 */
class GetOverviewOfArchivedScriptBuilder(
    override var context: Context?,
    val limit: Int = 5,
    val offset: Int = 0,
    messageItems: List<MessageItem>
) :
    ScriptWithMessageItemsBuilder(context, messageItems) {

    private val ordinalsStringArray: Array<String> = context!!.resources.getStringArray(R.array.ordinals)

    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        if (command !is MainMatchedCommands.GetOverviewOfArchived && command !is GetOverviewOfArchivedMatchedCommands.AnswerYes) {
            throw TypeNotPresentException(this::class.simpleName, Throwable(this::class.simpleName))
        }

        val script = Script("read archived messages")
        val notificationWithRelations = messageItems.filter { it.isParked }.drop(offset).mapNotNull { it.notificationWithRelation }
        if (notificationWithRelations.isEmpty()) {
            script.lines?.add(ScriptLine(R.string.script_get_message_not_found))
            return script
        }

        for ((index, notificationWithRelation) in notificationWithRelations.withIndex()) {
            // Past the last ordinal the messages can no longer be numbered.
            if (ordinalsStringArray.size <= index + offset) {
                script.lines?.add(ScriptLine(R.string.script_get_overview_of_all_too_much, bundleOf("limit" to ordinalsStringArray.size)))
                break
            }
            if (index == limit) {
                script.lines?.add(
                    ScriptLine(R.string.script_get_overview_of_all_question, inputParser = GetOverviewOfArchivedInputParser(offset, messageItems))
                )
                break
            }
            val params = buildNotificationLineParams(notificationWithRelation)
            params.putString("ordinal", ordinalsStringArray[index + offset])
            script.lines?.add(ScriptLine(R.string.script_get_overview_of_all, params))
        }
        return script
    }
}
