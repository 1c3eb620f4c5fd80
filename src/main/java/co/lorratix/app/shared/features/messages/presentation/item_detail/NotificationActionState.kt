/*
 * Pairs an optional status-bar notification with an optional selected message action, and derives
 * whether that pair is usable.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import android.service.notification.StatusBarNotification
import co.lorratix.app.shared.features.messages.domain.model.FlagsMessageReplyAction
import co.lorratix.app.shared.features.messages.domain.model.MessageAction
import co.lorratix.app.shared.features.messages.domain.model.SmsReplyAction

data class NotificationActionState(
    val notification: StatusBarNotification? = null,
    val selectedAction: MessageAction? = null,
) {
    /**
     * True for a FlagsMessageReplyAction or an SmsReplyAction even with no notification. Any other
     * action, or no action, needs a non-null notification, so the default state is invalid.
     */
    val isValid: Boolean
        get() = selectedAction is FlagsMessageReplyAction || selectedAction is SmsReplyAction || notification != null
}
