/*
 * Forwards every value of the given flow to this collector, suspending until that flow completes.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun <T> FlowCollector<T>.flatMapLatestTransform(flow: Flow<T>) {
    emitAll(flow)
}
