/*
 * A flow that collects the Boolean source through a SpecialMapped wrapper around the downstream
 * collector.
 */
package co.lorratix.app.shared.core.components.app_frame

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlow(val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(SpecialMapped(collector))
}
