/*
 * Compares two message item lists by list equality, which requires the same size and each element
 * pair to be equal in order.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

internal object RecentMessagesEquality : (List<MessageItem>, List<MessageItem>) -> Boolean {
    override fun invoke(p1: List<MessageItem>, p2: List<MessageItem>): Boolean {
        return p1 == p2
    }
}
