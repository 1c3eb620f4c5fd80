package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Returns the same list instance that was passed in.
 */
private fun KeepMessageItems(
  items: List<MessageItem>,
  isArriving: Boolean
): List<MessageItem> {
  // The flag is ignored; the items are passed on unchanged
  return items
}
