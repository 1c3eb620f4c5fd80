/*
 * Invitation message type: the raw text is stored as-is, answers default to null, and the
 * "invitation" tag is what the shared factory matches on.
 */
package co.lorratix.app.shared.features.flags.domain.model

data class FlagsMessageInvitation(override var message: String = "", override val answers: List<Any>? = null) :
    FlagsMessageWithType {
    override val typeParam: String = TYPE_PARAM
    override val typeLabel: String = "Invitation"

    companion object {
        const val TYPE_PARAM = "invitation"
        const val INVITATION_ID = -10L
    }
}
