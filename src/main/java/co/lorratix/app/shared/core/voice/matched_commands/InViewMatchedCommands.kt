/*
 * Groups the voice commands that apply while one message is shown. Each nested command pairs a
 * regex from regexMatcher with either route-parameter UI events or a script builder. commandList
 * creates Respond, Park, Unpark and ReadSummary with the same input and context, and only
 * ReadSummary also gets the message item. ReadSummary's builder turns the notification synopsis
 * into a one-line spoken script. Park, Unpark and ReadOut produce no script; instead they signal
 * the screen through an UpdateRouteParams bundle whose "command" key names the action.
 */
package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.core.voice.script.presets.SendResponseScriptBuilder
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

open class InViewMatchedCommands(
    input: String,
    context: Context,
    val messageItem: MessageItem
): MatchedCommands(input, context) {

    /**
     * Built once per instance, so the commands are created when this object is constructed rather
     * than each time the list is read.
     */
    override val commandList: List<MatchedCommand> = listOf(
        Respond(input, context),
        Park(input, context),
        Unpark(input, context),
        ReadSummary(input, context, messageItem),
    )

    class Respond(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.respond

        // Created once when Respond is constructed, so every read of scriptBuilder returns the
        // same builder. ReadSummary instead creates a new builder on each read.
        override val scriptBuilder: InViewSendResponseScriptBuilder = InViewSendResponseScriptBuilder(context)

        // Passes an empty string as the second SendResponseScriptBuilder argument and exposes
        // context as an overriding var.
        class InViewSendResponseScriptBuilder(override var context: Context?) : SendResponseScriptBuilder(context, "")

    }

    class ReadOut(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.readOut

        /**
         * Acts through route parameters rather than speech: the bundle's "command" key carries
         * readDigest, and each read builds a new list.
         */
        override val uiEvents: List<UIEvent>
            get() = listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "readDigest")
                )
            )

        override val scriptBuilder: ScriptBuilder?
            get() = null
    }

    class ReadSummary(input: String, context: Context, val messageItem: MessageItem) : InViewMatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.summary

        /**
         * Each read creates a new builder that captures the current context and messageItem.
         */
        override val scriptBuilder: ScriptBuilder?
            get() = InViewSummaryScriptBuilder(context, messageItem)

        class InViewSummaryScriptBuilder(override var context: Context?, val messageItem: MessageItem) : ScriptBuilder(context) {

            override fun build(): Script {
                // This guard is what keeps the later context!! from failing. A null context
                // surfaces as a plain Exception thrown from build().
                if (context == null) {
                    throw Exception("InViewSummaryScriptBuilder: Context is null")
                }
                // Fall back to a "summary not available" text when the notification has no synopsis
                val messageSummary = messageItem.notification?.synopsis ?: context!!.resources.getString(R.string.script_read_summary_of_message_not_available)
                // The script has exactly one line, whose bundle carries the synopsis or the
                // fallback text under the "summary" key beside the string resource id.
                return Script(
                    name = "in_view_summary_script",
                    lines = mutableListOf(
                        ScriptLine(
                            R.string.script_read_summary_of_message,
                            bundleOf("summary" to messageSummary)
                        )
                    )
                )
            }

        }

    }

    class Park(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.park

        /**
         * Like ReadOut, this returns no script and only asks the screen to act, here with command
         * parkItem.
         */
        override val uiEvents: List<UIEvent>
            get() = listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "parkItem")
                )
            )

        override val scriptBuilder: ScriptBuilder?
            get() = null

    }


    class Unpark(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.unpark

        /**
         * Mirrors Park with command unparkItem; the two differ only in their matcher and this
         * value.
         */
        override val uiEvents: List<UIEvent>
            get() = listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "unparkItem")
                )
            )

        override val scriptBuilder: ScriptBuilder?
            get() = null

    }

}
