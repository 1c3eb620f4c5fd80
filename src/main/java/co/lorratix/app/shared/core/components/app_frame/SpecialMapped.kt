package co.lorratix.app.shared.core.components.app_frame

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value on negated, e.g. a connected state turned into the need to show a prompt.
 */
class SpecialMapped(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = collector.emit(!value)
}
