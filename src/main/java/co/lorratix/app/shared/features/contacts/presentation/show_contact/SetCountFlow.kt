/*
 * Wraps a source flow so that every collection sees, for each source value, the count produced by
 * a new set count collector.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetCountFlow<T>(
    private val unsafeTransform: Flow<T>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        unsafeTransform.collect(SetCountCollector(collector))
    }
}
