/*
 * Handles the yes/no answer after a choice's message is spoken in the multiple-choice flow. Yes
 * records a new choice through route parameters and moves on to asking whether to add another
 * choice, keeping the same number. No requests removal of the last choice and supplies no script.
 * Cancel is listed last. The command and key strings in these bundles are plain literals, so they
 * must match, character for character, what the code receiving the route parameters looks up.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMultipleChoiceAddAnotherChoiceScriptBuilder

class FlagMultipleChoiceAddMessageMatchedCommands(
    input: String, context: Context, val number:Int
):MatchedCommands(input,context) {
    override val commandList: List<MatchedCommand>
        get() = listOf(
            AddMultipleChoiceMatchedCommand(input,context,number),
        DontAddMultipleChoiceMatchedCommand(input,context),
            CancelMatchedCommand(input, context)
        )

    class AddMultipleChoiceMatchedCommand(input:String, context: Context, val number:Int):MatchedCommand(input, context){
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.yes
        override val scriptBuilder: ScriptBuilder?
            get() = FlagMultipleChoiceAddAnotherChoiceScriptBuilder(context,number)
        // flagMessageChoiceMessage carries the raw input string unchanged. It is the same text the
        // yes pattern was tested against. The newFlagMultipleChoice command travels in the same
        // bundle.
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf(
                        "command" to "newFlagMultipleChoice",
                        "flagMessageChoiceMessage" to input,
                    )
                )
            )
    }
    class DontAddMultipleChoiceMatchedCommand(input: String, context: Context):MatchedCommand(input, context) {
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.no
        /**
         * Returns null, so a no here emits only the route update and no script. Compare the
         * add-choice step, where a no leads to the send script.
         */
        override val scriptBuilder: ScriptBuilder?
            get() = null
        /**
         * Base events come first, followed by the single remove-last-choice update.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf(
                        "command" to "newFlagMultipleChoiceRemoveLastChoice",
                    )
                )
            )
    }
}
