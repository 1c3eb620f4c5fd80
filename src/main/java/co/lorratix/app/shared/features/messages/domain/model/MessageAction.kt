package co.lorratix.app.shared.features.messages.domain.model

/**
 * Describes an action which can be taken on a message.
 */
interface MessageAction {
    /**
     * A CharSequence, so titles may carry styled text.
     */
    val title: CharSequence
    fun isFreeform(): Boolean
}
