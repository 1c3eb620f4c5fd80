/*
 * Sorts MessageWithSender items by message timestamp in ascending order using compareValues. Every
 * element it compares must be a MessageWithSender.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import co.lorratix.app.features.messages.domain.model.MessageWithSender

class MessageTimestampComparator<T> : Comparator<Any?> {
    override fun compare(
        o1: Any?,
        o2: Any?,
    ): Int = compareValues((o1 as MessageWithSender).message.timestamp, (o2 as MessageWithSender).message.timestamp)
}
