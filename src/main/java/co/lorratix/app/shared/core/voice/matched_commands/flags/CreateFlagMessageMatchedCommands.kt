/*
 * Turns a spoken request to start a flag message into navigation. The nested command matches the
 * whole utterance against a regex from CreateFlagMessageRegexMatcher, reads the named contactName
 * group and builds a route to the new-flag-message screen that carries that name. The cancel
 * command is listed beside it. Every property here is a getter, so each read builds new matcher,
 * builder and event objects from the current input and context.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags

import android.content.Context
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.flags.CreateFlagMessageRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.CreateFlagMessageScriptBuilder

class CreateFlagMessageMatchedCommands(input:String, context:Context):MatchedCommands(input,context) {
    override val commandList: List<MatchedCommand>
        get() = listOf(NewFlagMessage(input,context), CancelMatchedCommand(input,context))

    class NewFlagMessage(input:String, context:Context):MatchedCommand(input,context){
        override val regexMatcher: CreateFlagMessageRegexMatcher
            get() = CreateFlagMessageRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.createFlagMessageRegex()

        override val scriptBuilder: ScriptBuilder
            get() = CreateFlagMessageScriptBuilder(context = context)

        // Uses matchEntire, so the regex must cover the whole input. A partial match, or a match
        // where the contactName group did not take part, yields null.
        fun getContactName():String?{
            return matcher.matchEntire(input)?.groups?.get("contactName")?.value
        }

        // For a captured name of mom, the route becomes the screen route followed by
        // ?contactName=mom&isAssistantControlled=true.
        override val uiEvents: List<UIEvent>
            get() = listOf(UIEvent.NavigateAway(route = Screen.NewFlagsMessageScreen.route+"?contactName=${getContactName()}&isAssistantControlled=true"))

    }
}
