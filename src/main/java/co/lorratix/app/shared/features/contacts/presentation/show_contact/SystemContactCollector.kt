/*
 * Forwards a copy of each item's system contact downstream, or null when it has none.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.SystemContact

import kotlinx.coroutines.flow.FlowCollector

class SystemContactCollector(
    private val downstream: FlowCollector<SystemContact?>,
) : FlowCollector<AndroidContactData> {

    override suspend fun emit(value: AndroidContactData) {
        // copy() hands downstream a new instance, not the upstream's object.
        downstream.emit(value.systemContact?.copy())
    }
}
