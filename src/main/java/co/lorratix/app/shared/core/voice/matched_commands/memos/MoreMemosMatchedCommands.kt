/*
 * Handles the yes/no follow-up offered after a batch of memos has been read out. The outer class
 * carries the note list and an offset and forwards both unchanged to the "yes" command, which
 * gives them to ReadMemosScriptBuilder to produce the next script. "No" navigates to the widget
 * screen and produces no script, and the shared cancel command is also listed. Matchers and
 * builders are getters, so each read constructs a new YesNoRegexMatcher or script builder.
 */
package co.lorratix.app.shared.core.voice.matched_commands.memos

import android.content.Context
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.memos.ReadMemosScriptBuilder
import co.lorratix.app.shared.features.memos.domain.models.INoteItem

/**
 * notes and offset are only stored here and passed on when commandList is built; nothing in this
 * class changes them.
 */
class MoreMemosMatchedCommands(input: String, context: Context,
    val notes: List<INoteItem>, val offset: Int) :
    MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand>
        get() = listOf(
            HearMoreMemosMatchedCommand(input, context, notes, offset),
            NoMoreMatchedCommand(input, context),
            CancelMatchedCommand(input, context)
        )

    /**
     * Holds its own copies of notes and offset, so the script always sees the values given when
     * commandList was read.
     */
    class HearMoreMemosMatchedCommand(input: String, context: Context,
        val notes: List<INoteItem>, val offset: Int) :
        MatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.yes

        // A new ReadMemosScriptBuilder is built on every read, using the same notes and offset
        // each time.
        override val scriptBuilder: ScriptBuilder
            get() = ReadMemosScriptBuilder(context, notes, offset)

        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

    }

    class NoMoreMatchedCommand(input: String, context: Context) :
        MatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.no

        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        /**
         * With no script, declining yields only the base events plus the navigation below.
         */
        override val scriptBuilder: ScriptBuilder? = null

        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )

    }

}
