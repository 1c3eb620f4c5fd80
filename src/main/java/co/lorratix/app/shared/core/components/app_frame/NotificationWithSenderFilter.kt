/*
 * A type check usable as a filter predicate: only NotificationWithSender values pass, and null
 * fails.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

object NotificationWithSenderFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is NotificationWithSender
}
