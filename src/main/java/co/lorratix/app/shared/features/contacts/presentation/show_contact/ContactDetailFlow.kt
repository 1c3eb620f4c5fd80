/*
 * Adapts a contact flow into a wrapper flow: each collect call subscribes to the source with a new
 * ContactDetailCollector, so the flow stays cold and restarts from the source.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactDetailFlow
    constructor(private val source: Flow<AndroidContactData>) :
    Flow<ContactDetailWrapper> {
        override suspend fun collect(collector: FlowCollector<ContactDetailWrapper>) {
            source.collect(ContactDetailCollector(collector))
        }
    }
