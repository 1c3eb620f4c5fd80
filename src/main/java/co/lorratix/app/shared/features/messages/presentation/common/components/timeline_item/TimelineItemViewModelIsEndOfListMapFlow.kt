package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow implementation that maps int values to boolean values.
 * 
 * This flow determines whether the end of the list is reached,
 * using the item limit of the TimelineItemViewModel.
 * 
 * @param flow Source flow of int values to transform
 * @param model Reference to the TimelineItemViewModel for accessing item limit
 */
internal class TimelineItemViewModelIsEndOfListMapFlow(
  private val flow: Flow<Int>,
  private val model: TimelineItemViewModel
) : Flow<Boolean> {
  
  /**
   * Collects from the source flow, transforming int values to boolean flags.
   * 
   * @param collector Target collector for the transformed boolean values
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Transform and forward the flow using our collector implementation
    flow.collect(TimelineItemViewModelIsEndOfListMapCollector<Int>(collector, model))
  }
}
