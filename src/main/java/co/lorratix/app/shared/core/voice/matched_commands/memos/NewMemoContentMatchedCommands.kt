/*
 * Treats the next utterance as the body of a new memo. Its single command matches through
 * AnyInputRegexMatcher.all and always supplies a NewMemoHasBeenSavedScriptBuilder to confirm the
 * save. The events hand the raw input to the current route as note content, then move to the
 * widget screen and pop the back stack.
 */
package co.lorratix.app.shared.core.voice.matched_commands.memos

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.memos.NewMemoHasBeenSavedScriptBuilder

class NewMemoContentMatchedCommands(input: String, context: Context) :
    MatchedCommands(input, context) {

    /**
     * Unlike the other memo command sets, no cancel command is listed, so this content command is
     * the only entry.
     */
    override val commandList: List<MatchedCommand>
        get() = listOf(
            NewMemoInputMatchedCommand(input, context)
        )

    class NewMemoInputMatchedCommand(input: String, context: Context) :
        MatchedCommand(input, context) {

        // The pattern comes from the `all` property of a matcher that is freshly built on each
        // read.
        override val matcher: Regex
            get() = regexMatcher.all

        // The type is nullable, but this getter always returns a new builder.
        override val scriptBuilder: ScriptBuilder?
            get() = NewMemoHasBeenSavedScriptBuilder(context)

        override val regexMatcher: AnyInputRegexMatcher
            get() = AnyInputRegexMatcher(context)

        // The raw input becomes noteContent exactly as spoken, with command "saveNote" and
        // isAssistantControlled false. This update is listed before the navigation that replaces
        // the memo screen with the widget screen.
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf(
                        "isAssistantControlled" to false,
                        "command" to "saveNote",
                        "noteContent" to input
                    )
                ),
                UIEvent.NavigateAway(Screen.WidgetScreen.route, shouldPopBackStack = true)
            )

    }

}
