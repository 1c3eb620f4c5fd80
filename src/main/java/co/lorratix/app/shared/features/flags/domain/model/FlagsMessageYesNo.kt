/*
 * Defines the Yes/No flag message type, with editable message text, a fixed label and parameter,
 * and two answer choices.
 */
package co.lorratix.app.shared.features.flags.domain.model

import co.lorratix.app.assets.R

class FlagsMessageYesNo(
    override var message: String = "",
) : FlagsMessageWithType {
    override val typeLabel = "Yes/No"

    override val typeParam = TYPE_PARAM

    /**
     * String resource IDs, not text, ordered yes then no.
     */
    override val answers = listOf(R.string.flags_answer_yes, R.string.flags_answer_no)

    companion object {
        const val TYPE_PARAM = "yes_no"
    }
}
