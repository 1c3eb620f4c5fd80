package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Function transforms:
 * from flow of [RemoteContact]
 * to flow of [ContactDetailWrapper]
 */
class RemoteContactDetailFlow(private val upstream: Flow<RemoteContact>) : Flow<ContactDetailWrapper> {
    /**
     * Each collect runs upstream afresh and produces exactly one ContactDetailWrapper for each
     * RemoteContact received.
     */
    override suspend fun collect(collector: FlowCollector<ContactDetailWrapper>) {
        upstream.collect(RemoteContactDetailCollector(downstream = collector))
    }
}
