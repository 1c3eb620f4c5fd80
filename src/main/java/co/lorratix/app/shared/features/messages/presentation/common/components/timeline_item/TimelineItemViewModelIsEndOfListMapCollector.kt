package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector implementation that maps int values to boolean flags.
 * 
 * This collector determines whether the end of the list is reached
 * by comparing each value with the item limit.
 * 
 * @param collector The target flow collector to emit the boolean result to
 * @param model Reference to the TimelineItemViewModel for accessing item limit
 */
internal class TimelineItemViewModelIsEndOfListMapCollector<T>(
  private val collector: FlowCollector<Boolean>,
  private val model: TimelineItemViewModel
) : FlowCollector<Int> {
  
  /**
   * Emits a boolean indicating whether the end of the list is reached.
   * 
   * The end of the list is reached if the item limit is greater than or equal to the value.
   * 
   * @param value The value to check
   */
  override suspend fun emit(value: Int) {
    // Check if the value does not exceed the item limit
    collector.emit(model.itemLimit >= value)
  }
}
