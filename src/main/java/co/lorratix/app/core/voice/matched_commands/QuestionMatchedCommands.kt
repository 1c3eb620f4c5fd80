package co.lorratix.app.core.voice.matched_commands

import android.content.Context

import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand

/**
 * An answer to a yes/no question of a script, matched with the yes and no patterns.
 */
abstract class QuestionMatchedCommands(input: String, context: Context) : MatchedCommand(input, context) {
    override val regexMatcher: YesNoRegexMatcher = YesNoRegexMatcher(context)
}
