/*
 * Selects a contact by name or by spoken number. The regex matcher is built from the contact
 * names. When the side effect runs, the name-based index wins, and the one-based number index is
 * used only if the name gives none.
 */
package co.lorratix.app.shared.core.voice.matched_commands.common.matched_command

import android.content.Context
import android.util.Log

import co.lorratix.app.features.voice.regexmatcher.flags.SelectFlagContactRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.flags.SelectFlagRepeatContactScriptBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * Matches contacts against an input.
 */
class SelectFlagContact(
    input: String,
    context: Context,
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit
): MatchedCommand(input, context) {
    
    override val regexMatcher: SelectFlagContactRegexMatcher =
        SelectFlagContactRegexMatcher(context, contacts.map { it.name })
    override val matcher: Regex
        get() = regexMatcher.selectContactRegex()
    
    override val scriptBuilder: SelectFlagRepeatContactScriptBuilder =
        SelectFlagRepeatContactScriptBuilder(context)
    
    /**
     * Each getter runs matchEntire again and returns null when the input does not match fully or
     * the group is missing.
     */
    fun getContactNumber(): String? = matcher.matchEntire(input)?.groups?.get("number")?.value
    fun getContactName(): String? = matcher.matchEntire(input)?.groups?.get("contactName")?.value
    
    override val sideEffectFunc: () -> Unit
        get() = {
            if (!matchesInput) Log.d("SelectFlagContact", "Input does not match. Skipping side effect function.")
            else {
                // Any result below 0 counts as no name match and becomes -1.
                val idxFromName = regexMatcher.selectFlagContactByNameToInteger(getContactName())
                var idx: Int =
                    if (idxFromName > -1) {
                        idxFromName
                    } else {
                        -1
                    }
                // The number converts to a one-based position, hence the minus one; e.g. no name
                // match and number 2 gives idx 1.
                val idxFromNumber = regexMatcher.selectFlagContactNumberToInteger(getContactNumber()) - 1
                if (idx < 0 && idxFromNumber > -1) {
                    idx = idxFromNumber
                }

                // Bounds check, e.g. three contacts and idx 3 logs a warning instead of selecting.
                if (idx > -1 && idx < contacts.size) {
                    onContactSelect(contacts[idx])
                } else {
                    Log.w("SelectFlagContact", "Selected contacts index is invalid. Contacts available: ${contacts.size}. Selected index is $idx: - by number $idxFromNumber - by name ${idxFromName}")
                }
            }
        }
}
