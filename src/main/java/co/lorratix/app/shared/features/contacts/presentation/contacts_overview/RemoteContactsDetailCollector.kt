/*
 * Acts as a flow collector that turns each emitted list of remote contacts into wrappers. It
 * forwards the new list downstream in the same order as the input.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

class RemoteContactsDetailCollector(
    private val collector: FlowCollector<List<ContactDetailWrapper>>,
    private val helper: ContactsHelper
) : FlowCollector<List<RemoteContact>> {
    override suspend fun emit(value: List<RemoteContact>) {
        // Each builder gets the package registry before the remote contact. An empty input list is
        // forwarded as an empty list, not skipped.
        collector.emit(value.map { remoteContactData ->
            ContactDetailWrapper.Builder()
                .setPackageRegistry(helper.packageRegistry).setRemoteContact(remoteContactData)
                .build()
        })
    }
}
