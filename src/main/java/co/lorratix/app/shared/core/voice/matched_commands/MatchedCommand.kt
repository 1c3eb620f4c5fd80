/*
 * Base for voice commands: a regex decides whether an input applies, and an optional script
 * builder produces spoken text that by default becomes a long snackbar. Subclasses supply the
 * matcher, its regex source and the builder.
 */
package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context
import androidx.compose.material.SnackbarDuration
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

abstract class MatchedCommand (
    val input: String, protected open val context: Context) {

    abstract val matcher: Regex
    abstract val regexMatcher: RegexMatcher
    abstract val scriptBuilder: ScriptBuilder?
    open val sideEffectFunc: (() -> Unit)? = null

    /**
     * Rebuilds the script on every access. The list is empty when generateText returns null.
     */
    open val uiEvents : List<UIEvent> get() {
        val list = mutableListOf<UIEvent>()
        script.generateText(context)?.let{
            list.add(UIEvent.ShowSnackbar(it, SnackbarDuration.Long)) }
        return list
    }

    val matchesInput get() = matcher.matches(input)
    val matchEntireInput get() = matcher.matchEntire(input)
    val script: Script get () {
        return if (scriptBuilder == null) {
            Script("empty script")
        }
        else {
            try {
                scriptBuilder!!.buildFrom(this)
            } catch (e: NotImplementedError) {
                scriptBuilder!!.build()
            }
        }
    }

}
