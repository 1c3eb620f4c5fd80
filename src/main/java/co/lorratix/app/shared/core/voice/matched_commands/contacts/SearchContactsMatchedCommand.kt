/*
 * Matches contact-search phrases with SearchContactsRegexMatcher and holds a callback for
 * returning a list of strings; it defines no script and no side effect.
 */
package co.lorratix.app.shared.core.voice.matched_commands.contacts

import android.content.Context
import co.lorratix.app.features.voice.regexmatcher.contacts.SearchContactsRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import kotlin.text.Regex

class SearchContactsMatchedCommand(
    input: String,
    context: Context,
    private val resultCallback: (List<String>) -> Unit,
): MatchedCommand(input, context) {
    override val matcher: Regex
        get() = regexMatcher.selectWords()

    /**
     * Built once at construction, yet matcher still calls selectWords() on every read.
     */
    override val regexMatcher: SearchContactsRegexMatcher = SearchContactsRegexMatcher(context)

    override val scriptBuilder: Nothing? = null

    override val sideEffectFunc: (() -> Unit)? = null

    /**
     * Each call returns a new lambda that forwards its list straight to resultCallback.
     */
    fun getSendResults(): (List<String>) -> Unit {
        return { value -> resultCallback(value) }
    }
}
