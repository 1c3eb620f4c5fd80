/*
 * Freeform reply action titled "Reply" for SMS messages.
 */
package co.lorratix.app.shared.features.messages.domain.model

class SmsReplyAction : MessageAction {
    override val title: CharSequence = "Reply"
    override fun isFreeform() = true
}
