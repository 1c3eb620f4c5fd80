package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

import kotlinx.coroutines.flow.FlowCollector

class RemoteContactDetailCollector(
    private val downstream: FlowCollector<ContactDetailWrapper>,
) : FlowCollector<RemoteContact> {

    override suspend fun emit(value: RemoteContact) {
        // A fresh Builder per item means no builder state carries over between emitted wrappers.
        downstream.emit(ContactDetailWrapper.Builder().setRemoteContact(value).build())
    }
}
