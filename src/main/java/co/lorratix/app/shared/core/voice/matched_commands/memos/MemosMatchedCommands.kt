/*
 * Groups the voice commands offered in the memos context: starting a new memo, hearing memos read
 * out, and cancelling. Each nested command pairs a regex from MemosRegexMatcher with an optional
 * script builder and a list of UI events that extends whatever the base class already supplies.
 * Creating a memo opens the note details screen flagged as a new, assistant-controlled note.
 * Hearing memos opens the same screen in readout mode and then pushes a route-param update. Every
 * member except the null script builder is a getter, so each read builds fresh objects from the
 * current input and context.
 */
package co.lorratix.app.shared.core.voice.matched_commands.memos

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.memos.MemosRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.memos.CreateNewMemoScriptBuilder
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoType

class MemosMatchedCommands(input: String, context: Context) :
    MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand>
        get() = listOf(
            CreateNewMemoMatchedCommand(input, context),
            HearingMemoMatchedCommand(input, context),
            CancelMatchedCommand(input, context)
        )

    class CreateNewMemoMatchedCommand(input: String, context: Context) :
        MatchedCommand(input, context) {

        // Because regexMatcher is itself a getter, each read of matcher constructs a new
        // MemosRegexMatcher before asking it for the pattern.
        override val matcher: Regex
            get() = regexMatcher.createNewMemo()

        override val scriptBuilder: ScriptBuilder
            get() = CreateNewMemoScriptBuilder(context)

        override val regexMatcher: MemosRegexMatcher
            get() = MemosRegexMatcher(context)

        // The base events come first and the navigation is appended. The route is
        // NoteDetailsScreen.route followed by "?memoType=", MemoType.New.value, then the flags
        // isAssistantControlled=true and newNote=true.
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.NavigateAway(
                    route = Screen.NoteDetailsScreen.route +
                            "?memoType=${MemoType.New.value}&isAssistantControlled=true&newNote=true"
                )
            )

    }

    class HearingMemoMatchedCommand(input: String, context: Context) :
        MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.hearingMemo()

        override val regexMatcher: MemosRegexMatcher
            get() = MemosRegexMatcher(context)

        /**
         * Unlike the other members this is a stored value, so this command never produces a
         * script.
         */
        override val scriptBuilder: ScriptBuilder? = null

        /**
         * Two events are appended in this order: navigation to the note details screen in readout
         * mode, then a route-param bundle whose "command" is "readoutFinished".
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.NavigateAway(
                    route = Screen.NoteDetailsScreen.route +
                            "?isAssistantControlled=true&readout=true"
                ),
                UIEvent.UpdateRouteParams(
                    params = bundleOf(
                        "command" to "readoutFinished"
                    )
                )
            )

    }

}
