/*
 * Handles the yes/no follow-up offered after a batch of reminders has been read out, mirroring the
 * memos version but over ReminderItem values. The outer class keeps the reminder list and an
 * offset and hands both, unchanged, to the "yes" command, whose script comes from
 * ReadRemindersScriptBuilder. "No" only navigates to the widget screen, and cancel is shared with
 * the other command sets. Each getter builds a new matcher or builder on every read.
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
import co.lorratix.app.shared.core.voice.script.memos.ReadRemindersScriptBuilder
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

/**
 * reminders and offset are plain vals that are only forwarded to the "yes" command when
 * commandList is read.
 */
class MoreRemindersMatchedCommands(input: String, context: Context,
                        val reminders: List<ReminderItem>, val offset: Int) :
    MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand>
        get() = listOf(
            HearMoreMemosMatchedCommand(input, context, reminders, offset),
            NoMoreMatchedCommand(input, context),
            CancelMatchedCommand(input, context)
        )

    /**
     * Despite its name, this command reads reminders. Nested names match those in
     * MoreMemosMatchedCommands without clashing, because each is scoped to its outer class.
     */
    class HearMoreMemosMatchedCommand(input: String, context: Context,
                                      val reminders: List<ReminderItem>, val offset: Int) :
        MatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.yes

        // Each read creates a ReadRemindersScriptBuilder over the same reminders and offset
        // captured at construction.
        override val scriptBuilder: ScriptBuilder
            get() = ReadRemindersScriptBuilder(context, reminders, offset)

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
         * No script is produced, so the appended navigation is the only effect this command adds.
         */
        override val scriptBuilder: ScriptBuilder? = null

        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )

    }

}
