/*
 * Builds the spoken overview of message items for the "get overview of all" command and its yes
 * follow-up. Each item that has a notification is read as one line labelled with an ordinal from a
 * string array, counting from offset. The array's size, not limit, caps how many are read.
 * Afterwards it adds a limit-reached line if that cap was hit, or a read-more question when at
 * least limit items were read. Any other command throws.
 */
package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.main.GetOverviewOfAllInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.main.GetOverviewOfAllMatchedCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithMessageItemsBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

class GetOverviewOfAllScriptBuilder(
    override var context: Context?,
    val limit: Int = 5,
    val offset: Int = 0,
    messageItems: List<MessageItem>
) :
    ScriptWithMessageItemsBuilder(context, messageItems) {

    /**
     * Example: with 10 ordinals and offset 3, indices 0 to 6 pass and index 7 is the first to
     * reach the cap.
     */
    private fun isLimitReached(index: Int) = ordinalsStringArray.size <= index + offset

    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        if (command is MainMatchedCommands.GetOverviewOfAll ||
            command is GetOverviewOfAllMatchedCommands.AnswerYes
        ) {

            val script = Script(
                name = "read all messages"
            )

            // Items without a notification are dropped, so loop indices refer to this filtered
            // list, not to messageItems.
            val notificationWithRelations = messageItems.mapNotNull { it.notificationWithRelation }
            if (notificationWithRelations.isNotEmpty()) {
                // Set only when the ordinal cap stops the loop early; it then suppresses the
                // read-more question.
                var isPossibleLimitReached = false
                for (index in notificationWithRelations.indices) {
                    Log.d(script::class.simpleName, "index: $index, offset: $offset")
                    if (!isLimitReached(index)) {
                        (script.lines ?: throw NotImplementedError("script lines are null")).add(
                            buildNotificationLine(
                                ordinalIndex = index + offset,
                                notificationWithRelation = notificationWithRelations[index]
                            )
                        )
                    } else {
                        Log.d(script::class.simpleName, "limit of $limit messages for the script reached")
                        isPossibleLimitReached = true
                        break

                    }
                }
                // Adds the question only when every item was read and there were at least limit of
                // them. Example: with limit 5, six items give a max index of 5 ≥ 4 and get the
                // question, while three items give 2 and do not. The parser receives the
                // unfiltered messageItems.
                if (!isPossibleLimitReached && notificationWithRelations.indices.max() >= limit -1) {
                    Log.d(script::class.simpleName, "assistant will ask to read more messages")
                    script.lines?.add(
                        ScriptLine(
                            contentRes = R.string.script_get_overview_of_all_question,
                            params = bundleOf(),
                            inputParser = GetOverviewOfAllInputParser(offset, messageItems)
                        )
                    )
                }
                if(isPossibleLimitReached){
                    script.lines?.add(buildLimitReachedLine())
                }

            } else {
                // no messages found
                (script.lines ?: throw NotImplementedError("script lines are null")).add(
                    ScriptLine(
                        contentRes = R.string.script_get_message_not_found,
                        params = bundleOf(),

                        )
                )
            }
            // Every line is rendered only for this debug log; context is already non-null here
            // because the constructor dereferenced it.
            Log.d(script::class.simpleName, script.lines?.joinToString("\n") { it.generateOutput(context!!) } ?: "")

            return script
        }

        // Reached for any command other than the two accepted above.
        throw TypeNotPresentException(
            this::class.simpleName,
            Throwable(this::class.simpleName)
        )
    }

    /**
     * The spoken limit is the ordinal array size, which is the cap actually applied, not the limit
     * property.
     */
    private fun buildLimitReachedLine(): ScriptLine {
        return  ScriptLine(
            contentRes = R.string.script_get_overview_of_all_too_much,
            params = bundleOf("limit" to ordinalsStringArray.size)
        )
    }

    private fun buildNotificationLine(
        ordinalIndex: Int,
        notificationWithRelation: NotificationWithRelation
    ): ScriptLine {
        val params = buildNotificationLineParams(notificationWithRelation)
        // ordinalIndex is below the array size here because isLimitReached was checked first.
        params.putString("ordinal", ordinalsStringArray[ordinalIndex])
        // Notifications from this package use the notes summary wording instead of the digest
        // wording.
        if (notificationWithRelation.notification.packageName == "co.lorratix.app.notes") {
            return ScriptLine(
                contentRes = R.string.script_notes_summary,
                params
            )
        }

        return ScriptLine(
            contentRes = if (notificationWithRelation.notification.isFromOwner) R.string.script_get_digest_to else R.string.script_get_digest,
            params
        )
    }

    /**
     * This is initialized during construction, so a null context makes the constructor throw.
     */
    private val ordinalsStringArray: Array<String> = context!!.resources.getStringArray(R.array.ordinals)
}
