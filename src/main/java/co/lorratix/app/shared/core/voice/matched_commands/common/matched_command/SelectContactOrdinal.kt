/*
 * Selects a contact from a spoken ordinal. When the side effect runs, the regex matcher turns the
 * ordinal group of the input into an index, and the contact at that position is passed to
 * onContactSelect.
 */
package co.lorratix.app.shared.core.voice.matched_commands.common.matched_command

import android.content.Context
import android.util.Log

import co.lorratix.app.features.voice.regexmatcher.flags.OrdinalRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.flags.SelectFlagRepeatContactScriptBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * Matches contacts against an input.
 */
class SelectContactOrdinal(
    input: String,
    context: Context,
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper?) -> Unit
): MatchedCommand(input, context) {
    
    override val regexMatcher: OrdinalRegexMatcher = OrdinalRegexMatcher(context)
    override val matcher: Regex
        get() = regexMatcher.ordinalRegex()
    
    override val scriptBuilder: SelectFlagRepeatContactScriptBuilder =
        SelectFlagRepeatContactScriptBuilder(context)
    
    /**
     * Null when the whole input does not match or the ordinal group is absent.
     */
    fun getOrdinal(): String? = matcher.matchEntire(input)?.groups?.get("ordinal")?.value
    
    override val sideEffectFunc: () -> Unit
        get() = {
            val ordinal = getOrdinal()
            
            if (!matchesInput || ordinal == null) {
                Log.d("SelectFlagContact", "Input does not match. Skipping side effect function.")
            } else {
                val idx = regexMatcher.ordinalToIdx(ordinal)
                // The index is treated as one-based. An out-of-range value, e.g. 3 with two
                // contacts, passes null to onContactSelect rather than skipping the call.
                onContactSelect(contacts.getOrNull(idx - 1))
            }
        }
}
