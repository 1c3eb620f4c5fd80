/*
 * Handles a yes/no answer after a multiple-choice option has been entered. Yes asks whether to add
 * another choice and passes number through unchanged. No requests removal of the last choice
 * through a route parameter command and moves to the send script. Both answers use
 * YesNoRegexMatcher, with each getter creating a new matcher, so the two commands differ only in
 * which pattern they test and what they emit.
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
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMultipleChoiceSendScriptBuilder

class FlagMultipleChoiceAddChoiceMatchedCommands(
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
        // Passes number as given, unlike the add-another-choice step, which adds one. A fresh
        // builder is created on every read.
        override val scriptBuilder: ScriptBuilder?
            get() = FlagMultipleChoiceAddAnotherChoiceScriptBuilder(context,number)
    }
    class DontAddMultipleChoiceMatchedCommand(input: String, context: Context):MatchedCommand(input, context) {
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.no
        override val scriptBuilder: ScriptBuilder?
            get() = FlagMultipleChoiceSendScriptBuilder(context)
        /**
         * The newFlagMultipleChoiceRemoveLastChoice command goes out together with the send
         * script. A no therefore both requests removal of the last choice and switches to sending.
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
