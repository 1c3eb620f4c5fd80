package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Comparator implementation to sort MessageItems chronologically.
 * Sorts messages in descending order (newest first) based on their timestamp values.
 */
internal class TimelineItemViewModelMessageItemsComparator<T> : Comparator<MessageItem> {

  /**
   * Compares two MessageItems based on their timestamps in descending order.
   * 
   * @param item1 First message item to compare
   * @param item2 Second message item to compare 
   * @return Negative, zero or positive integer based on timestamp comparison
   */
  override fun compare(item1: MessageItem, item2: MessageItem): Int {
    // Reverse comparison to sort from newest to oldest (descending order)
    return compareValues(item2.timestamp, item1.timestamp)
  }
}
