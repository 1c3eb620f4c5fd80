package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithMessageItemsBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Reads the messages [includes] keeps, at most limit of them from offset on, and asks whether to
 * read on when more are left. The ordinals continue across pages.
 */
abstract class FilteredOverviewScriptBuilder(
    context: Context?,
    val limit: Int,
    val offset: Int,
    messageItems: List<MessageItem>,
    private val scriptName: String,
) : ScriptWithMessageItemsBuilder(context, messageItems) {

    private val ordinalsStringArray: Array<String> = context!!.resources.getStringArray(R.array.ordinals)

    /** Whether [command] asks for this overview or for its next page. */
    protected abstract fun accepts(command: MatchedCommand): Boolean

    protected abstract fun includes(item: MessageItem): Boolean

    /** The parser of the answer to "read on?". */
    protected abstract fun readOnParser(): InputParser

    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        if (!accepts(command)) {
            throw TypeNotPresentException(this::class.simpleName, Throwable(this::class.simpleName))
        }

        val script = Script(scriptName)
        val notificationWithRelations = messageItems.filter { includes(it) }.drop(offset).mapNotNull { it.notificationWithRelation }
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
                script.lines?.add(ScriptLine(R.string.script_get_overview_of_all_question, inputParser = readOnParser()))
                break
            }
            val params = buildNotificationLineParams(notificationWithRelation)
            params.putString("ordinal", ordinalsStringArray[index + offset])
            script.lines?.add(ScriptLine(R.string.script_get_overview_of_all, params))
        }
        return script
    }
}
