/*
 * Re-emits each upstream set downstream after copying its elements through an array into a new set
 * from setOf, keeping their iteration order.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import kotlinx.coroutines.flow.FlowCollector

class LoadSetCollector(private val downstream: FlowCollector<Set<AndroidContactData>>) : FlowCollector<Set<AndroidContactData>> {
    override suspend fun emit(value: Set<AndroidContactData>) {
        downstream.emit(setOf(*value.toTypedArray()))
    }
}
