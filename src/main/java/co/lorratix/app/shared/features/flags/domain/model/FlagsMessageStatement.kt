/*
 * Fallback message type holding plain text with no answers; the shared factory builds it for any
 * type string it does not match.
 */
package co.lorratix.app.shared.features.flags.domain.model

data class FlagsMessageStatement(override var message: String = "", override val answers: List<Any>? = null) :
    FlagsMessageWithType {
    override val typeParam: String = TYPE_PARAM
    override val typeLabel: String = "Statement"

    companion object {
        const val TYPE_PARAM = "statement"
    }
}
