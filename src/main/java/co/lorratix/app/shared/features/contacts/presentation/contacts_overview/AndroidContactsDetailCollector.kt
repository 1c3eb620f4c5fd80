/*
 * Acts as a flow collector that turns each emitted set of device contact data into a list of
 * wrappers. It forwards that list downstream, one list for each incoming set.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

class AndroidContactsDetailCollector(
    private val collector: FlowCollector<List<ContactDetailWrapper>>,
    private val helper: ContactsHelper
) : FlowCollector<Set<AndroidContactData>> {
    override suspend fun emit(value: Set<AndroidContactData>) {
        // Each builder gets the helper's package registry before the device data. The output
        // follows the set's iteration order, and an empty set is forwarded as an empty list.
        collector.emit(value.map { androidContactData ->
            ContactDetailWrapper.Builder()
                .setPackageRegistry(helper.packageRegistry).setAndroidContactData(androidContactData)
                .build()
        })
    }
}
