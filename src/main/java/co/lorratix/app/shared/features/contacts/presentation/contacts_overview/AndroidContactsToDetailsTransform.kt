/*
 * Subscribes to the device contact flow and routes its sets through
 * AndroidContactsDetailCollector, so the caller's collector receives lists of wrappers.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidContactsToDetailsTransform(
    private val flow: Flow<Set<AndroidContactData>>,
    private val helper: ContactsHelper
) {
    suspend operator fun invoke(collector: FlowCollector<List<ContactDetailWrapper>>) {
        // collect suspends until the source flow completes, so invoke returns only then. An error
        // from the flow reaches the caller.
        flow.collect(
            AndroidContactsDetailCollector(
                collector,
                helper
            )
        )
    }
}
