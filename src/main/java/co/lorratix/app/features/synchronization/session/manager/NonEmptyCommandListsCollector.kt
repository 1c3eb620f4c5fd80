/*
 * Passes each value to the wrapped collector only when it is a non-empty list, and drops empty
 * lists.
 */
package co.lorratix.app.features.synchronization.session.manager

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyCommandListsCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a List throws ClassCastException here.
        if ((value as List<*>).isNotEmpty())
            collector.emit(value)
    }
}
