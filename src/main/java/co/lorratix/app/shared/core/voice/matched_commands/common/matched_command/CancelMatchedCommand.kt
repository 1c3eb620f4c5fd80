package co.lorratix.app.shared.core.voice.matched_commands.common.matched_command

import android.content.Context

import co.lorratix.app.features.voice.regexmatcher.common.CancelRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

/**
 * Matched commands when the user speaks a cancel command. Navigate to the widget screen
 * and don't speak a script.
 */
class CancelMatchedCommand(
    input: String,
    context: Context
) : MatchedCommand(input, context) {
    /**
     * The getter builds a new matcher on every access.
     */
    override val regexMatcher: CancelRegexMatcher
        get() = CancelRegexMatcher(context)
    
    override val matcher: Regex
        get() = regexMatcher.cancel
    
    /**
     * Keeps the base class events and adds navigation to the widget screen after them.
     */
    override val uiEvents: List<UIEvent>
        get() = super.uiEvents + listOf(
            UIEvent.NavigateAway("widget_screen")
        )
    
    /**
     * Null builder, so a cancel speaks no script.
     */
    override val scriptBuilder: ScriptBuilder? = null
}
