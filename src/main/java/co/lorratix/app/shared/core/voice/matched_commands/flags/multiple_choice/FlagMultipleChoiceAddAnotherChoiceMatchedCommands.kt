/*
 * Handles the yes/no answer to whether another multiple-choice option should be added to a flag
 * message. A yes is tested against the yes pattern and leads to the prompt for the next choice. A
 * no is tested against the no pattern and leads to the send script. Cancel is listed last. The
 * caller passes in number, and only the yes branch uses it.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice

import android.content.Context
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMessageMultipleChoiceAskForInputScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMultipleChoiceSendScriptBuilder

class FlagMultipleChoiceAddAnotherChoiceMatchedCommands(
    input: String, context: Context, val number:Int
):MatchedCommands(input,context) {
    override val commandList: List<MatchedCommand>
        get() = listOf(
            AddAnotherChoiceInput(input,context,number),
            DontAddAnotherChoiceInput(input,context),
            CancelMatchedCommand(input, context)
        )

    class AddAnotherChoiceInput(input:String, context: Context, val number:Int):MatchedCommand(input, context){
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.yes
        // Built once at construction with number + 1, so with number 2 the prompt builder is given
        // 3.
        override val scriptBuilder: FlagMessageMultipleChoiceAskForInputScriptBuilder = FlagMessageMultipleChoiceAskForInputScriptBuilder(context,number+1)

        // Adds nothing to the base events, so this yes answer sends no route parameters of its
        // own.
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
            )
    }
    /**
     * A no here emits only the base events and switches to the send script. It takes no number.
     */
    class DontAddAnotherChoiceInput(input: String, context: Context):MatchedCommand(input, context) {
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.no
        override val scriptBuilder: FlagMultipleChoiceSendScriptBuilder = FlagMultipleChoiceSendScriptBuilder(context)
    }
}
