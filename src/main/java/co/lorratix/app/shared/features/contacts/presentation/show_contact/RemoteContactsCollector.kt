/*
 * Turns each emitted system contact into its filtered remote contact list through the view model's
 * use case and forwards that list downstream.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact

import kotlinx.coroutines.flow.FlowCollector

class RemoteContactsCollector(
    private val downstream: FlowCollector<List<RemoteContact>>,
    private val viewModel: ShowContactViewModel,
) : FlowCollector<SystemContact> {

    override suspend fun emit(value: SystemContact) {
        // A null systemContactId throws NullPointerException, which ends the collection.
        downstream.emit(
            viewModel.inputUseCases
                .getFilteredRemoteContacts
                .invoke(value.systemContactId!!)
        )
    }
}
